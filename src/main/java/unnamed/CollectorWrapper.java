/*
 * Wraps an upstream flow. Collecting hands the downstream collector to upstream inside a
 * ForwardingCollector, and returns the suspension marker if upstream suspends, otherwise the unit
 * result.
 */
package unnamed;

public final class CollectorWrapper implements ValueFlow {

    public final ValueFlow upstream;

    public CollectorWrapper(ValueFlow delegate) {
        this.upstream = delegate;
    }

    @Override
    public final Object collect(
            ValueCollector downstream, SuspendContinuation continuation) {
        ForwardingCollector collectLambda = new ForwardingCollector(downstream);
        Object coroutineState = upstream.collect(collectLambda, continuation);
        // Only the COROUTINE_SUSPENDED marker is passed through. Any other value upstream returns
        // is replaced by the unit result, so callers never see upstream's own completion value.
        return (coroutineState == SuspendState.COROUTINE_SUSPENDED) ? coroutineState : UnitResult.INSTANCE;
    }
}
