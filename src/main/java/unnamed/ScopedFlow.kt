/*
 * Each collection sends the upstream values to an EmitWithValueCollector built from the downstream
 * collector and the owner.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScopedFlow<T>(
	val transform: Flow<T>,
	val owner: HistorySyncOwner,
) : Flow<Any?> {
	override suspend fun collect(collector: FlowCollector<Any?>) {
		transform.collect(EmitWithValueCollector(collector, owner))
	}
}
