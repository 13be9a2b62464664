/*
 * Holds a suspended refresh call's saved state in L$0 to L$2, label and result, and re-enters
 * StatusFlow.refresh with itself when resumed.
 */
package unnamed;

public final class ContinuationImpl2
extends BaseContinuation {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final StatusFlow owner;

    public ContinuationImpl2(StatusFlow statusFlow, Continuation continuation) {
        super(continuation);
        this.owner = statusFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refresh(null, null, 0, this);
    }
}
