/*
 * Job that runs a suspend block through a continuation created once, and cancels that scope when
 * the job is cancelled.
 */
package unnamed;

public final class ScopedJob extends ScopedBase {
    public final CoroutineContinuation scope;

    public ScopedJob(JobContext context, SuspendBlock block) {
        super(context, true, false);
        this.scope = ContinuationFactory.create(block, this, this);
    }

    @Override
    public final void onCancel() {
        ScopeHelper.cancelScope(this.scope, this);
    }
}
