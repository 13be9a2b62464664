/*
 * Continuation for a suspending call on FlowOwner. Each resumption re-enters owner.execute with
 * this object.
 */
package unnamed;

public final class CoroutineContinuation extends BaseContinuation {
    int label;
    final FlowOwner owner;
    Object result;

    public CoroutineContinuation(FlowOwner flowOwner, Continuation continuation) {
        super(continuation);
        this.owner = flowOwner;
    }

    @Override // unnamed.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells execute that this is a resumption, not a first call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
