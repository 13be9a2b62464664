/*
 * Continuation for SuspendingTask.run: when resumed it stores the incoming value in result, sets
 * label's top bit and calls run again with itself, returning what run returns.
 */
package unnamed;

public final class SuspendingContinuation extends BaseContinuation {
    Object L$0;
    Object result;

    final SuspendingTask this$0;
    int label;

    Object L$1;
    int I$0;
    int I$1;
    int I$2;


    public SuspendingContinuation(SuspendingTask task, Continuation completion) {
        super(completion);
        this.this$0 = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return this.this$0.run(0, null, null, this);
    }
}
