/*
 * Applies a suspending transform to one value and emits the result to a given collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class TransformFlow<T, R>(private val transform: suspend (T) -> R) {
    suspend fun collect(collector: FlowCollector<R>, value: T) {
        collector.emit(transform(value))
    }
}
