/*
 * Sends its JSON data, as a string, to a chosen set of listeners. doInBackground returns
 * data.toString(). onPostExecute casts that result to String and passes it to onResult, which
 * notifies matching listeners and then calls the base onResult.
 */
package unnamed;

import java.util.HashSet;

import org.json.JSONObject;

public class BroadcastTask extends BaseTask {

    public BroadcastTask(TaskHost.TaskConfig config,
                         HashSet<String> targets,
                         JSONObject data,
                         long timeout) {

        super(config, targets, data, timeout);
    }

    @Override
    public Object doInBackground(Object[] params) {
        return compute(params);
    }

    public String compute(Object... args) {
        return data.toString();
    }

    @Override
    public void onPostExecute(Object result) {
        onResult((String) result);
    }

    @Override
    public void onResult(String result) {
        notifyEvent(result);
        super.onResult(result);
    }

    public final void notifyEvent(String event) {
        EventHub hub = EventHub.getInstance();

        // With no EventHub instance nobody is notified, but onResult still goes on to the base
        // class.
        if (hub == null) return;

        for (EventListener listener : hub.getListeners()) {

            // Only listeners whose id is in targets get the event, each with this task's timeout.
            if (targets.contains(listener.getId())) {
                listener.getHandler().onEvent(event, timeout);
            }
        }
    }
}
