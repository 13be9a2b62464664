/*
 * Holds the suspended state of SuspendLoader.load between resumptions. invokeSuspend stores the
 * incoming result, sets the sign bit of label, and calls load again with this object as its
 * continuation.
 */
package unnamed;

/** Continuation state for a suspending {@link SuspendLoader#load} call. */
public final class SuspendLoaderContinuation extends BaseContinuation {
    final SuspendLoader this$0;
    Object L$0;
    Object L$1;
    int I$0;
    int I$1;
    int I$2;
    Object result;
    int label;

    public SuspendLoaderContinuation(SuspendLoader owner, ContinuationHandle continuation) {
        super(continuation);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this$0.load(0, null, null, this);
    }
}
