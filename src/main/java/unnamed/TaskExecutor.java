/*
 * Every SessionTask from createTask shares one cached thread pool built with
 * WebDefaults.THREAD_FACTORY.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    public static final ExecutorService executor = Executors.newCachedThreadPool(WebDefaults.THREAD_FACTORY);

    public static SessionTask createTask() {
        return new SessionTask(executor);
    }
}
