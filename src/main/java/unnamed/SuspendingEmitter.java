/*
 * Collector that hands each emitted value and its continuation to the delegate, passing back
 * COROUTINE_SUSPENDED if it suspended, otherwise EmptyResult.INSTANCE.
 */
package unnamed;

public final class SuspendingEmitter implements FlowCollector {

    public final ValueHandler delegate;

    public SuspendingEmitter(ValueHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Object d = this.delegate.handle(continuation, value);
        if (d == CoroutineState.COROUTINE_SUSPENDED) {
            return d;
        }
        return EmptyResult.INSTANCE;
    }
}
