/*
 * Base for background jobs. Subclasses do the AsyncTask work, then report through onResult, which
 * passes the task itself together with the result string to the host held in config, so one host
 * can tell its tasks apart.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * A task that works in the background on its data for the listeners whose ids are in targets, and
 * hands its result to the host that sent it.
 */
public abstract class BaseTask extends AsyncTask<Object, Void, Object> {
    public final TaskHost.TaskConfig config;
    public final HashSet<String> targets;
    public final JSONObject data;
    public final long timeout;

    public BaseTask(TaskHost.TaskConfig config, HashSet<String> targets, JSONObject data, long timeout) {
        this.config = config;
        this.targets = targets;
        this.data = data;
        this.timeout = timeout;
    }

    public void onResult(String result) {
        config.host.onTaskResult(this, result);
    }
}
