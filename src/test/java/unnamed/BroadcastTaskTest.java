/*
 * Checks that BroadcastTask hands its JSON data, together with the timeout, only to the listeners
 * named in its target set, and afterwards reports the same data to its host.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BroadcastTaskTest {
    @Test
    public void deliversItsDataToTheTargetedListenersOnly() throws Exception {
        List<String> got = new ArrayList<>();
        EventHub.getInstance().getListeners().add(new EventListener("a", (event, timeout) -> got.add("a " + event + " " + timeout)));
        EventHub.getInstance().getListeners().add(new EventListener("b", (event, timeout) -> got.add("b " + event)));
        TaskHost host = (task, result) -> got.add("host " + result);

        new BroadcastTask(new TaskHost.TaskConfig(host), new HashSet<>(Collections.singleton("a")),
                new JSONObject().put("k", 1), 5).executeOnExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();

        // The order matters: listener a comes before the host, and b never appears because only a
        // was targeted.
        assertEquals(Arrays.asList("a {\"k\":1} 5", "host {\"k\":1}"), got);
    }
}
