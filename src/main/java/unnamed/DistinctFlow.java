/*
 * Collects the upstream flow through a DistinctCollector that wraps this stage, the downstream
 * collector and a ValueRef seeded with Sentinels.NONE. A suspended upstream result is returned as
 * is; any other result becomes EmptyResult.INSTANCE.
 */
package unnamed;

public final class DistinctFlow implements ValueCollector {

    public final ValueCollector upstream;
    public final LambdaBase transformer;
    public final ContextHolder context;

    public DistinctFlow(ValueCollector upstream, ContextHolder context, TransformFunction transformer) {
        this.upstream = upstream;
        this.context = context;
        this.transformer = (LambdaBase) transformer;
    }


    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // A new holder is made on each collect call, so every collection starts from the NONE
        // sentinel rather than from a value left by an earlier run.
        Object previous = new ValueRef();
        ((ValueRef) previous).element = Sentinels.NONE;

        DistinctCollector wrapper = new DistinctCollector(this, (ValueRef) previous, collector);
        Object result = this.upstream.collect(wrapper, continuation);
        // Returning the suspension marker unchanged lets the caller resume later instead of
        // treating collection as finished.
        if (result == CoroutineState.COROUTINE_SUSPENDED) {
            return result;
        }
        return EmptyResult.INSTANCE;
    }

}
