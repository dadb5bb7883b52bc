/*
 * Robolectric tests of ShadowImageView at xhdpi. The first test builds the view with a colour and
 * checks its elevation and its background: a ShapeDrawable whose paint follows later
 * setBackgroundColor calls. The second test gives the view an animation and a listener, then calls
 * the view's own start and end hooks and checks that both reach the listener with that animation.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ShapeDrawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ShadowImageViewTest {
    @Test
    public void takesItsColourAndElevation() {
        ShadowImageView view = new ShadowImageView(RuntimeEnvironment.getApplication(), 0xFFFF0000);
        // The cast only succeeds if the constructor installed a ShapeDrawable. The reference is
        // kept so the check after setBackgroundColor reads the same drawable's paint, which shows
        // the colour change recolours it in place.
        ShapeDrawable background = (ShapeDrawable) view.getBackground();

        assertEquals(8f, view.getElevation(), 0f);
        assertEquals(0xFFFF0000, background.getPaint().getColor());
        view.setBackgroundColor(0xFF00FF00);
        assertEquals(0xFF00FF00, background.getPaint().getColor());
    }

    @Test
    public void forwardsTheStartAndEndOfItsAnimation() {
        ShadowImageView view = new ShadowImageView(RuntimeEnvironment.getApplication(), 0xFFFF0000);
        Animation animation = new AlphaAnimation(0f, 1f);
        // Each event is recorded as a name followed by the animation passed in, so the final list
        // checks both the order and which animation the listener received.
        List<Object> events = new ArrayList<>();
        view.setAnimation(animation);
        view.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation a) { events.addAll(Arrays.asList("start", a)); }
            @Override public void onAnimationEnd(Animation a) { events.addAll(Arrays.asList("end", a)); }
            @Override public void onAnimationRepeat(Animation a) { }
        });

        // The view's start and end hooks are called directly; no frames of the animation run.
        view.onAnimationStart();
        view.onAnimationEnd();

        assertEquals(Arrays.asList("start", animation, "end", animation), events);
    }
}
