/*
 * Runs a runnable on behalf of a task request.
 */
package unnamed;

public interface TaskExecutor2 {
    void execute(TaskRequest request, Runnable runnable);
}
