/*
 * Android ImageView with a filled circular background and a drop shadow. From Lollipop on, the
 * oval background takes its shadow from a 4dp elevation; on older releases a ShadowShape paints
 * its own shadow ring, the paint gets a shadow layer on a software layer, and padding and measured
 * size grow by shadowRadius on each side. Animation start and end are forwarded to an optional
 * listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.animation.Animation;
import android.widget.ImageView;

public class ShadowImageView extends ImageView {

   public Animation.AnimationListener listener;
   public int shadowRadius;

   public ShadowImageView(Context context, int backgroundColor) {
      super(context);
      ShapeDrawable drawable;
      float density = getContext().getResources().getDisplayMetrics().density;
      // Values are converted from dp to pixels and truncated: at density 2.0 the y offset is 3 px,
      // the x offset 0 and shadowRadius 7 px.
      int shadowYOffset = (int) (1.75f * density);
      int shadowXOffset = (int) (0.0f * density);
      shadowRadius = (int) (3.5f * density);
      if (supportsElevation()) {
         drawable = new ShapeDrawable(new OvalShape());
         setElevation(4.0f * density);
      } else {
         drawable = new ShapeDrawable(new ShadowShape(shadowRadius));
         setLayerType(LAYER_TYPE_SOFTWARE, drawable.getPaint());
         // translucent black shadow
         drawable.getPaint().setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset, 0x1E000000);
         setPadding(shadowRadius, shadowRadius, shadowRadius, shadowRadius);
      }
      drawable.getPaint().setColor(backgroundColor);
      setBackground(drawable);
   }

   public final boolean supportsElevation() {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
   }

   public void setAnimationListener(Animation.AnimationListener listener) {
      this.listener = listener;
   }

   public void onAnimationEnd() {
      super.onAnimationEnd();
      if (null != listener) listener.onAnimationEnd(getAnimation());
   }

   public void onAnimationStart() {
      super.onAnimationStart();
      if (null != listener) listener.onAnimationStart(getAnimation());
   }

   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      if (!supportsElevation()) {
         // Only without elevation, the measured size grows by twice shadowRadius: at shadowRadius
         // 7, a 100 by 100 measure becomes 114 by 114.
         setMeasuredDimension(getMeasuredWidth() + (shadowRadius * 2), getMeasuredHeight() + (shadowRadius * 2));
      }
   }

   @Override public void setBackgroundColor(int color) {
      // Recolours the shape's paint in place instead of replacing the background, so the shadow
      // setup stays; with any other background type the call has no effect.
      if (getBackground() instanceof ShapeDrawable) {
         ((ShapeDrawable) getBackground()).getPaint().setColor(color);
      }
   }

   public class ShadowShape extends OvalShape {
      public RadialGradient gradient;
      public Paint shadowPaint = new Paint();

      public ShadowShape(int radius) {
         shadowRadius = radius;
         updateGradient((int) rect().width());
      }

      public final void updateGradient(int size) {
         gradient = new RadialGradient(size / 2, size / 2, shadowRadius, new int[]{0x3D000000, 0}, null, Shader.TileMode.CLAMP);
         shadowPaint.setShader(gradient);
      }

      public void draw(Canvas canvas, Paint paint) {
         final int viewWidth = ShadowImageView.this.getWidth();
         final int viewHeight = ShadowImageView.this.getHeight();
         // The shadow circle fills the view's half-width and the fill circle drawn over it is
         // shadowRadius smaller, so a 114-wide view gets radii 57 and 50, leaving a 7 px ring.
         canvas.drawCircle(viewWidth / 2, viewHeight / 2, (viewWidth / 2), shadowPaint);
         canvas.drawCircle(viewWidth / 2, viewHeight / 2, (viewWidth / 2) - shadowRadius, paint);
      }

      @Override public void onResize(float width, float height) {
         super.onResize(width, height);
         updateGradient((int) width);
      }
   }
}
