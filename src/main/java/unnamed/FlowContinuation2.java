/*
 * Holds the saved state for a suspended call to FlowOperator.execute. The L$ fields keep values
 * across suspension, and label records where execution resumes.
 */
package unnamed;

public final class FlowContinuation2 extends BaseContinuation {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final FlowOperator this$0;

    public FlowContinuation2(FlowOperator operator, ContinuationHandle continuation) {
        super(continuation);
        this.this$0 = operator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(null, null, null, null, this);
    }
}
