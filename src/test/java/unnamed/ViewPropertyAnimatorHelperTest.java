package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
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
    @Test
    public void animatesTheViewAndCallsItsListenerAtStartAndEnd() {
        View view = new View(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        z6 listener = new z6() {
            @Override
            public void a(View v) {
                events.add("cancel");
            }

            @Override
            public void b(View v) {
                events.add("end " + v.getAlpha() + " " + v.getTranslationY());
            }

            @Override
            public void c(View v) {
                events.add("start");
            }
        };

        new ViewPropertyAnimatorHelper(view).alpha2(0f).translateY(30f).setDuration2(100).setListener2(listener).start2();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(Arrays.asList("start", "end 0.0 30.0"), events);
    }
}
