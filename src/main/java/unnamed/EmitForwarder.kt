package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Forwards emissions to a [FlowCollector]. */
class EmitForwarder(private val collector: FlowCollector<Any?>) {
    /**
     * Suspends until the collector accepts the value; its exceptions propagate.
     */
    suspend fun forward(value: Any?) = collector.emit(value)
}
