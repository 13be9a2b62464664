/*
 * A continuation frame for FlowOwner.process. It keeps saved locals and a state label between
 * suspensions, and re-enters process with itself when resumed.
 */
package unnamed;

/**
 * Continuation that resumes a suspended call of {@link FlowOwner#process}.
 */
public final class ResumeContinuation extends BaseContinuation {
    final FlowOwner flowOwner;

    public ResumeContinuation(FlowOwner flowOwner, Continuation continuation) {
        super(continuation);
        this.flowOwner = flowOwner;
    }

    Object spill0;
    Object spill1;
    Object spill2;
    int label;

    Object result; // holds invokeSuspend result

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and leaves its lower bits alone, before handing this frame
        // back to process with null arguments.
        label |= Integer.MIN_VALUE;
        return flowOwner.process(null, false, null, this);
    }
}
