/*
 * Holds the state for resuming a suspended call on its owner. invokeSuspend stores the result,
 * sets the sign bit of label and calls the owner again with this continuation.
 */
package unnamed;

public final class SuspendContinuation extends BaseContinuation {
    Object savedValue;
    int label;
    Object result;
    final SuspendOwner owner;

    public SuspendContinuation(SuspendOwner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override // unnamed.BaseContinuation
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.owner.call(null, null, this);

        return outcome;
    }
}
