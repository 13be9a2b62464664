/*
 * Forwards each emitted string to downstream, except any string equal to target.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class FilteringCollector(
    private val downstream: FlowCollector<String>,
    private val target: String,
) : FlowCollector<String> {


    override suspend fun emit(value: String) {
        if (value != target) {
            downstream.emit(value)
        }
    }
}
