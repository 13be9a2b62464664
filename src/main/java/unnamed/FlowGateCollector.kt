/*
 * Without a pager state, calls block once with true; otherwise it collects pager state changes
 * through FlowGateStateCollector.
 */
package unnamed

import kotlinx.coroutines.flow.StateFlow

internal suspend fun BaseModel.FlowGateCollector(
    block: suspend (Boolean) -> Unit
) {
    val holder = FlowGateHolder()

    val pagerState = environment.layoutState?.pagerState
        ?: return block(true)

    (pagerState.changes as StateFlow<*>).collect(FlowGateStateCollector(holder, this, block))
}
