/*
 * Runs a task while recording its thread in the guard, so that a second run cannot start under the
 * same guard at the same time. Whether the task succeeds or throws, the slot is cleared and
 * onTaskFinished is called.
 */
package unnamed;

public final class TrackedRunnable implements Runnable {
    public final SingleThreadGuard guard;
    public final Runnable task;

    public TrackedRunnable(SingleThreadGuard guard, Runnable task) {
        this.guard = guard;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SingleThreadGuard guard = this.guard;
        // getAndSet claims the slot atomically; a non-null previous thread means another run is
        // active, and checkState fails.
        StateChecks.checkState(guard.runningThread.getAndSet(Thread.currentThread()) == null);
        try {
            this.task.run();
        } catch (Throwable e) {
            try {
                guard.runningThread.set(null);
                guard.onTaskFinished();
            } catch (Throwable suppressed) {
                // A failure during cleanup is attached to the task's exception, which is then
                // rethrown.
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        guard.runningThread.set(null);
        guard.onTaskFinished();
    }
}
