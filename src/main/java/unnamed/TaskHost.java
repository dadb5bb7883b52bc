/*
 * Callback interface for task results, plus a small holder that carries the host into each task.
 */
package unnamed;

/**
 * Sends tasks and hears their results. A task is given its host in a TaskConfig.
 */
public interface TaskHost {
    void onTaskResult(BaseTask task, String result);

    final class TaskConfig {
        public final TaskHost host;

        public TaskConfig(TaskHost host) {
            this.host = host;
        }
    }
}
