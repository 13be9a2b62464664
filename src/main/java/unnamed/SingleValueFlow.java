/*
 * Flow that emits its one stored value, possibly null, to each collector. A suspended emit is
 * returned as is so that the caller suspends; otherwise collection finishes with
 * EmptyResult.INSTANCE.
 */
package unnamed;

public final class SingleValueFlow implements Flow {
    public final Object value;

    public SingleValueFlow(Object obj) {
        this.value = obj;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object emit = collector.emit(this.value, continuation);
        if (emit == CoroutineState.COROUTINE_SUSPENDED) {
            return emit;
        }
        return EmptyResult.INSTANCE;
    }
}
