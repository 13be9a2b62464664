/*
 * Passes each non-null value to the delegate as a String; nulls are dropped, other types throw.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that filters null values.
 */
class NullFilteringCollector(@JvmField val delegate: FlowCollector<String>) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    value?.let { delegate.emit(it as String) }
  }
}
