/*
 * Robolectric tests of ViewPropertyAnimatorHelper on a plain View. Each helper has a 100 ms
 * duration and listeners that record their calls in order. One test runs the main looper past the
 * delay and checks the callbacks, the view's end values, and that the delay and interpolator
 * reached the view's own animator. The other cancels straight after start.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import androidx.core.view.ViewPropertyAnimatorListener;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewPropertyAnimatorHelperTest {
    private final View view = new View(RuntimeEnvironment.getApplication());
    private final List<String> events = new ArrayList<>();

    private ViewPropertyAnimatorHelper helper() {
        // "update" is recorded only once, so the expected list does not depend on how many frames
        // run.
        return new ViewPropertyAnimatorHelper(view).setDuration(100).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationCancel(View v) {
                events.add("cancel");
            }

            @Override
            public void onAnimationEnd(View v) {
                // The end event records alpha and translationY, so the list shows where the view
                // stopped.
                events.add("end " + v.getAlpha() + " " + v.getTranslationY());
            }

            @Override
            public void onAnimationStart(View v) {
                events.add("start");
            }
        }).setUpdateListener(v -> {
            if (!events.contains("update")) {
                events.add("update");
            }
        });
    }

    @Test
    public void animatesTheViewAfterItsDelayAndCallsItsListeners() {
        Interpolator linear = new LinearInterpolator();
        helper().alpha(0f).translationY(30f).setStartDelay(50).setInterpolator(linear).start();
        // 500 ms covers the 50 ms delay plus the 100 ms duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(Arrays.asList("start", "update", "end 0.0 30.0"), events);
        // view.animate() returns the view's animator, so these checks read what the helper set on
        // it.
        assertEquals(50, view.animate().getStartDelay());
        assertSame(linear, view.animate().getInterpolator());
    }

    @Test
    public void cancelStopsTheAnimation() {
        ViewPropertyAnimatorHelper helper = helper().alpha(0f);
        helper.start();
        // Cancel comes with no looper idling. The expected list still has start and an update,
        // then cancel and an end with alpha 1.0 and translation 0.0, the view's starting values.
        helper.cancel();

        assertEquals(Arrays.asList("start", "update", "cancel", "end 1.0 0.0"), events);
    }
}
