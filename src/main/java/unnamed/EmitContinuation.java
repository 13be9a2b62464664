/*
 * Continuation state for a suspending emit on EmitterFlow. When resumed, it stores the result,
 * sets the sign bit of label, and calls emit again with itself so the state machine continues.
 */
package unnamed;

public final class EmitContinuation extends BaseContinuation {
    final EmitterFlow emitterFlow;
    Object L$0;
    int label;
    Object result;

    public EmitContinuation(EmitterFlow emitterFlow, Continuation continuation) {
        super(continuation);
        this.emitterFlow = emitterFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumed call, letting emit tell a resume apart from a fresh
        // call with a new continuation.
        this.label |= Integer.MIN_VALUE;
        return this.emitterFlow.emit(null, this);
    }
}
