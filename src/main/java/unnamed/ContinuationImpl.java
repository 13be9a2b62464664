/*
 * Continuation for a suspending call on SuspendOwner: resuming stores the result, marks the label
 * and re-enters SuspendOwner.continueWith with itself.
 */
package unnamed;

public final class ContinuationImpl extends BaseContinuation {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final SuspendOwner this$0;

    public ContinuationImpl(SuspendOwner $receiver, Continuation continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @Override // unnamed.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the lower state bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return SuspendOwner.continueWith(this.this$0, null, this);
    }
}
