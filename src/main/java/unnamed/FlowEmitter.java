/*
 * Receives pairs of a key and a refresh result. It maps the result to a ResultSource outcome and
 * passes that outcome to the listener registered under the key in the owner's listeners map.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class FlowEmitter
implements FlowCollector {
    public final ResultSource owner;

    public FlowEmitter(ResultSource resultSource) {
        this.owner = resultSource;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Pair pair = (Pair)value;
        StatusFlow.RefreshResult second = (StatusFlow.RefreshResult)pair.getSecond();
        ResultSource.Outcome outcome;
        // SKIPPED counts as success just like NEW_DATA, so listeners cannot tell a skipped refresh
        // from one with new data. Only FAILED maps to FAILED, and a value with no case throws
        // NoWhenBranchMatchedException.
        switch (second) {
            case SKIPPED:
                outcome = ResultSource.Outcome.SUCCESS;
                break;
            case NEW_DATA:
                outcome = ResultSource.Outcome.SUCCESS;
                break;
            case FAILED:
                outcome = ResultSource.Outcome.FAILED;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The pair's first element is the lookup key, and the listener found is cast to
        // ListenerWrapper before emitting.
        Listener2 listener = (Listener2)this.owner.listeners.get(pair.getFirst());
        EmptyResult result = EmptyResult.INSTANCE;
        // With no listener for the key, the outcome is dropped. EmptyResult is returned unless
        // the listener suspends, in which case the suspension marker is returned.
        if (listener != null) {
            Object emitted = ((ListenerWrapper)listener).emit(outcome, continuation);
            CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
            if (emitted == suspended) {
                return emitted;
            }
        }
        return result;
    }
}
