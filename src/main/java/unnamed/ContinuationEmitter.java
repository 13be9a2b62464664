/*
 * Collects values from a flow and handles each one in a way chosen by kind. Kind 0 applies a
 * StateChange to the host, kind 1 sends an ActionEvent to the host's event sink, and any other
 * kind runs the host's callback when it receives false. Every branch first checks that the scope
 * is still active.
 */
package unnamed;

public final class ContinuationEmitter implements FlowValueCollector {
    /**
     * Chosen once at construction and fixed for the emitter's lifetime; values other than 0 and 1
     * select the Boolean branch.
     */
    public final int kind;
    public final TaskScope flow;
    public final FlowHost owner;

    public ContinuationEmitter(TaskScope scope, FlowHost host, int i) {
        this.kind = i;
        this.flow = scope;
        this.owner = host;
    }

    @Override
    public final Object emit(Object obj, ContinuationHandle continuation) {
        Object obj2;
        switch (this.kind) {
            case 0:
                StateChange stateChange = (StateChange) obj;
                // Once the scope is inactive, values are dropped and collection reports completion
                // at once.
                if (!ScopeUtils.isActive(this.flow)) {
                    return EmptyResult.INSTANCE;
                }
                obj2 = FlowHost.applyState(this.owner, stateChange, continuation);
                // A suspension marker is passed back so the caller suspends; any other result is
                // replaced by EmptyResult.
                if (obj2 == SuspendState.COROUTINE_SUSPENDED) {
                    return obj2;
                }
                return EmptyResult.INSTANCE;
            case 1:
                ActionEvent event = (ActionEvent) obj;
                if (!ScopeUtils.isActive(this.flow)) {
                    return EmptyResult.INSTANCE;
                }
                Object d = this.owner.eventSink.send(event, continuation);
                if (d != SuspendState.COROUTINE_SUSPENDED) {
                    return EmptyResult.INSTANCE;
                }
                return d;
            default:
                // The value must be a Boolean here; only false triggers the callback.
                if (ScopeUtils.isActive(this.flow) && !((Boolean) obj).booleanValue()) {
                    this.owner.callback.invoke();
                }
                return EmptyResult.INSTANCE;
        }
    }
}
