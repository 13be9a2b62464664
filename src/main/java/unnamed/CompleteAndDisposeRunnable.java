/*
 * Runnable that signals completion to the emitter's downstream and then disposes the emitter's
 * worker.
 */
package unnamed;

public final class CompleteAndDisposeRunnable implements Runnable {
    public final ScheduledEmitter emitter;

    public CompleteAndDisposeRunnable(ScheduledEmitter scheduledEmitter) {
        this.emitter = scheduledEmitter;
    }

    @Override
    public final void run() {
        ScheduledEmitter scheduledEmitter = this.emitter;
        // The dispose sits in finally, so the worker is released even when onComplete throws.
        try {
            scheduledEmitter.downstream.onComplete();
        } finally {
            scheduledEmitter.worker.dispose();
        }
    }
}
