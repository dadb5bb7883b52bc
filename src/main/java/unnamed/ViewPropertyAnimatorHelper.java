/*
 * Wraps a View held only through a WeakReference and forwards animation settings to the view's
 * ViewPropertyAnimator, returning itself so calls can be chained. Each method first fetches the
 * view and does nothing once it has been collected; getDuration then reports 0. On JELLY_BEAN and
 * later, a listener is adapted directly. On older platforms the caller's listener is stored as a
 * view tag and a CompatListener is installed instead; it looks the listener up on each callback
 * and also runs the one-shot startAction and endAction and the layerType handling. Settings go to
 * the view's own animator, so changes made through another helper on the same view affect it too.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import java.lang.ref.WeakReference;

public final class ViewPropertyAnimatorHelper {
    /**
     * Being weak, this reference does not keep the view from being collected, which is why every
     * method checks for null.
     */
    public WeakReference<View> viewRef;

    public Runnable startAction = null;
    public Runnable endAction = null;

    /**
     * -1 means no layer type is stored; CompatListener treats any value above -1 as the layer type
     * to restore when an animation ends.
     */
    public int layerType;

    public ViewPropertyAnimatorHelper(View view) {
        layerType = -1;
        this.viewRef = new WeakReference<>(view);
    }

    public ViewPropertyAnimatorHelper alpha(float value) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().alpha(value);
        }
        return this;
    }

    public void cancel() {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public long getDuration() {
        View view = this.viewRef.get();
        if (view != null) {
            return view.animate().getDuration();
        }
        return 0L;
    }

    public ViewPropertyAnimatorHelper setDuration(long value) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().setDuration(value);
        }
        return this;
    }

    public ViewPropertyAnimatorHelper setInterpolator(Interpolator value) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().setInterpolator(value);
        }
        return this;
    }

    public ViewPropertyAnimatorHelper setListener(final ViewPropertyAnimatorListener listener) {
        final View view = this.viewRef.get();
        if (view != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setListenerInternal(view, listener);
            } else {
                // The tag holds the caller's listener so that CompatListener, which knows only its
                // owner helper, can find it on each callback. A later setListener call replaces
                // the tag.
                view.setTag(2113929216, listener);
                setListenerInternal(view, new CompatListener(this));
            }
        }
        return this;
    }

    /**
     * A null listener clears whatever listener the view's animator had.
     */
    public final void setListenerInternal(final View view, final ViewPropertyAnimatorListener listener) {
        // Each Animator callback is forwarded with the view in place of the Animator, matching the
        // ViewPropertyAnimatorListener signatures.
        if (listener != null) {
            view.animate().setListener(new AnimatorListenerAdapter() {
                public void onAnimationCancel(Animator animation) {
                    listener.onAnimationCancel(view);
                }

                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd(view);
                }

                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart(view);
                }
            });
        } else {
            view.animate().setListener(null);
        }
    }

    public ViewPropertyAnimatorHelper setStartDelay(long value) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().setStartDelay(value);
        }
        return this;
    }

    public ViewPropertyAnimatorHelper setUpdateListener(final ViewPropertyAnimatorUpdateListener listener) {
        final View view = this.viewRef.get();
        // Below KITKAT the update listener is ignored, and the helper is still returned.
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ValueAnimator.AnimatorUpdateListener animatorListener = null;
            if (listener != null) {
                animatorListener = new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animation) {
                        listener.onAnimationUpdate(view);
                    }
                };
            }
            view.animate().setUpdateListener(animatorListener);
        }
        return this;
    }

    public void start() {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().start();
        }
    }

    public ViewPropertyAnimatorHelper translationY(float value) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().translationY(value);
        }
        return this;
    }

    /**
     * Bridges animator events to the listener tagged on the view and adds the owner's one-shot
     * start and end actions and the layer type switch.
     */
    public static class CompatListener implements ViewPropertyAnimatorListener {
        public ViewPropertyAnimatorHelper owner;
        public boolean endHandled;

        public CompatListener(ViewPropertyAnimatorHelper owner) {
            this.owner = owner;
        }

        @Override
        public void onAnimationCancel(View view) {
            ViewPropertyAnimatorListener listener = null;
            // The listener is looked up on every event, so replacing the tag takes effect at the
            // next callback.
            Object tag = view.getTag(2113929216);
            if (tag instanceof ViewPropertyAnimatorListener) {
                listener = (ViewPropertyAnimatorListener) tag;
            }
            if (listener != null) {
                listener.onAnimationCancel(view);
            }
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public void onAnimationEnd(View view) {
            // Restores the stored layer type and then clears it, so each stored value is applied
            // only once.
            if (this.owner.layerType > -1) {
                view.setLayerType(this.owner.layerType, null);
                this.owner.layerType = -1;
            }

            // On older platforms endHandled lets end handling run at most once per start;
            // onAnimationStart clears it again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN || !endHandled) {
                if (this.owner.endAction != null) {
                    // endAction is cleared before it runs, so it fires at most once, and an action
                    // that stores a new endAction keeps that one for the next end.
                    Runnable action = owner.endAction;
                    owner.endAction = null;
                    action.run();
                }

                ViewPropertyAnimatorListener listener = null;
                Object tag = view.getTag(2113929216);
                if (tag instanceof ViewPropertyAnimatorListener) {
                    listener = (ViewPropertyAnimatorListener) tag;
                }
                if (listener != null) {
                    listener.onAnimationEnd(view);
                }

                endHandled = true;
            }
        }

        @Override
        public void onAnimationStart(View view) {
            // Reset on each start so that the guarded end handling can run again for this
            // animation.
            this.endHandled = false;

            if (this.owner.layerType > -1) {
                // The stored layerType is applied again in onAnimationEnd.
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            if (this.owner.startAction != null) {
                Runnable action = owner.startAction;
                owner.startAction = null;
                action.run();
            }

            ViewPropertyAnimatorListener listener = null;
            Object tag = view.getTag(2113929216);
            if (tag instanceof ViewPropertyAnimatorListener) {
                listener = (ViewPropertyAnimatorListener) tag;
            }
            if (listener != null) {
                listener.onAnimationStart(view);
            }
        }
    }
}
