/*
 * Collects upstream through a WrappingCollector built around the given collector, passing a
 * suspension marker straight back and otherwise returning EmptyResult.INSTANCE once upstream
 * completes.
 */
package unnamed;

public final class WrappedFlow implements ValueCollector {
    public final ValueCollector upstream;

    public WrappedFlow(ValueCollector upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        WrappingCollector wrapper = new WrappingCollector(collector);
        Object result = this.upstream.collect(wrapper, continuation);
        if (result == CoroutineState.COROUTINE_SUSPENDED) {
            return result;
        }
        return EmptyResult.INSTANCE;
    }
}
