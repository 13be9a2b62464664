/*
 * Continuation for SuspendingWorker.execute: when resumed it stores the incoming value in result,
 * sets label's top bit and calls execute again with itself, returning what execute returns.
 */
package unnamed;

public final class WrapperContinuation extends BaseContinuation {
    int label;
    Object L$0;
    Object L$1;
    Object L$2;

    Object result;

    final SuspendingWorker this$0;

    public WrapperContinuation(SuspendingWorker worker, Continuation completion) {
        super(completion);
        this.this$0 = worker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return this.this$0.execute(this);
    }
}
