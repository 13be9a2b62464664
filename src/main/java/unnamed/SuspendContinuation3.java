/*
 * Continuation frame that resumes SuspendOwner.execute: it records the resumed result, flags
 * label, and re-enters execute, passing itself as the continuation.
 */
package unnamed;

public final class SuspendContinuation3 extends BaseContinuation {
    int label;
    Object result;
    final SuspendOwner this$0;

    public SuspendContinuation3(SuspendOwner owner, Continuation continuation) {
        super(continuation);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return SuspendOwner.execute(this.this$0, null, this);
    }
}
