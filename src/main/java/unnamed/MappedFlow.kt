/*
 * Each collection sends the upstream values through a MappedCollector that wraps the downstream
 * collector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow<T>(
	val transform: Flow<T>,
) : Flow<Any?> {
	override suspend fun collect(collector: FlowCollector<Any?>) {
		transform.collect(MappedCollector(collector))
	}
}
