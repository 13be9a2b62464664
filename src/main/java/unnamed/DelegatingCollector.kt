package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Wraps a collector and forwards only non-null emissions to the given delegate. */
class DelegatingCollector(@JvmField val delegate: FlowCollector<FlowItem>) : FlowCollector<Any?> {
    /**
     * Null emissions are dropped; a non-null value that is not a FlowItem throws
     * ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        (value as FlowItem?)?.let { delegate.emit(it) }
    }
}
