/*
 * Stops an executor in two stages: an orderly shutdown, then a forced shutdownNow if tasks have
 * not ended within two units of the given TimeUnit or the wait is interrupted.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ExecutorShutdownTask extends BackgroundRunnable {
    public final ExecutorService executor;
    public final TimeUnit timeUnit;

    public ExecutorShutdownTask(String str, ExecutorService executorService, TimeUnit timeUnit) {
        this.executor = executorService;
        this.timeUnit = timeUnit;
    }

    @Override
    public final void shutdownExecutor() {
        ExecutorService executorService = this.executor;
        try {
            Logger.INSTANCE.isLoggable(3);
            executorService.shutdown();
            // The wait is at most 2 units; with TimeUnit.SECONDS, for example, the forced stop
            // comes after two seconds.
            if (!executorService.awaitTermination(2, this.timeUnit)) {
                Logger.INSTANCE.isLoggable(3);
                executorService.shutdownNow();
            }
        } catch (InterruptedException e) {
            Logger.INSTANCE.isLoggable(3);
            executorService.shutdownNow();
        }
    }
}
