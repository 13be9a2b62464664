/*
 * Holds the resume state for a suspending FlowSource.execute call: three spill slots, a label and
 * the resume value, and on resumption re-enters execute with itself.
 */
package unnamed;

public final class FlowContinuation extends BaseContinuation {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final FlowSource this$0;

    public FlowContinuation(final FlowSource this$0, final b41 continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit is set on label before handing this object back to execute as its
        // continuation.
        this.label |= Integer.MIN_VALUE;
        final Object outcome = this.this$0.execute(this, null, null);
        // A real outcome is boxed with by4.box_impl; the suspension marker passes through
        // unchanged.
        if (outcome != CoroutineState.COROUTINE_SUSPENDED) {
            return by4.box_impl(outcome);
        }
        return outcome;
    }
}
