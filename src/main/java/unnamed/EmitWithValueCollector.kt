/*
 * Adapts a collector so each emitted update is paired with the store's current state value at
 * emission time.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class EmitWithValueCollector(
    val upstream: FlowCollector<Pair<LayoutEvent.Update, Any?>>,
    val context: StateContext
) : FlowCollector<LayoutEvent.Update> {
    override suspend fun emit(value: LayoutEvent.Update) {
        // The state is read on each emit, so later updates see newer state.
        upstream.emit(value to context.store.state.value)
    }
}
