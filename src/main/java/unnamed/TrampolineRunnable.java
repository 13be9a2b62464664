package unnamed;

import java.util.Deque;

public final class TrampolineRunnable implements Runnable {
    public final Runnable task;

    public TrampolineRunnable(Runnable runnable) {
        this.task = runnable;
    }

    // Queues the task; only the outermost call drains the queue, so nested tasks run one after another.
    @Override
    public final void run() {
        Deque deque = (Deque) TrampolineHolder.QUEUE.get();
        Checks.requireNonNull(deque);
        Runnable runnable = this.task;
        deque.add(runnable);
        if (deque.size() > 1) {
            return;
        }

        do {
            runnable.run();
            deque.removeFirst();
            runnable = (Runnable) deque.peekFirst();
        } while (runnable != null);
    }
}
