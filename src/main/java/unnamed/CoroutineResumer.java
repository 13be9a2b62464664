/*
 * A continuation that re-enters a suspending operation: when resumed, it stores the incoming
 * result, marks the label and calls the owner's execute with itself as the continuation.
 */
package unnamed;

public final class CoroutineResumer extends BaseContinuation {
    Object state0;
    Object state1;
    Object state2;
    Object state3;
    int label;
    Object result;
    final SuspendingOperation owner;

    public CoroutineResumer(SuspendingOperation operation, Continuation continuation) {
        super(continuation);
        this.owner = operation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit and leaves the other bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, null, this);
    }
}
