/*
 * Condition that is satisfied while the work queue is active and still has work.
 */
package unnamed;

public final class HasUnfinishedWork extends ConditionCheck {

    public final WorkQueue queue;

    public HasUnfinishedWork(WorkQueue queue) {
        this.queue = queue;
    }

    @Override
    public final boolean isSatisfied() {
        WorkQueue queue = this.queue;
        // hasNext is tested first, so getNext is called only when a next item exists.
        return queue.isActive() && (queue.getPendingCount() > 0 || queue.getRunningCount() > 0 || (queue.hasNext() && queue.getNext().isPending()));
    }
}
