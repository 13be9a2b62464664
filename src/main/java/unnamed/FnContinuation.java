/*
 * Resume state for SuspendingOperation.execute. It stores the value the operation resumed with,
 * marks label, and calls execute again with itself, so the operation can continue from saved
 * state. L$0 and L$1 hold values across the suspension.
 */
package unnamed;

public final class FnContinuation extends BaseContinuation {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final SuspendingOperation this$0;

    public FnContinuation(SuspendingOperation operation, Continuation continuation) {
        super(continuation);
        this.this$0 = operation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        int i = this.label;
        SuspendingOperation.Companion companion = SuspendingOperation.COMPANION;
        // ORs in the sign bit and leaves the lower bits of label unchanged.
        this.label = i | Integer.MIN_VALUE;
        return this.this$0.execute(null, this);
    }
}
