/*
 * Continuation frame for FlowEmitter.emit. On resume it stores the result, sets the sign bit of
 * label, and calls emit again with itself.
 */
package unnamed;

public final class EmitContinuation3 extends BaseContinuation {
    Object state0;
    int label;
    Object result;

    final FlowEmitter owner;

    public EmitContinuation3(FlowEmitter emitter, Completion complete) {
        super(complete);
        owner = emitter;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
