/*
 * Collects flow values and handles them in one of two modes chosen by type. With type 0, it
 * scrolls the pager's recycler view to an emitted position. With any other type, it treats each
 * value as an input event and picks the matching input handlers from the pager info. For each
 * match, it runs that handler's actions and behaviors, then reports the match with the current
 * pager context.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import com.urbanairship.UALog

class EventCollector(val presenter: PagerModel, val type: Int) : FlowCollector<Any> {
    
    override suspend fun  emit(value: Any) {
        // Each cast below must match what the flow emits for this type; a mismatched value throws
        // ClassCastException.
        when (type) {
            0 -> {
                // Only the first component of the pair is used, and it is the position; -1 skips
                // scrolling.
                val pos = ((value as Pair<*, *>).component1() as Number).toInt()
                // Scroll the list to the emitted position
                (presenter.listener as PagerListener?)?.let {
                    val view = it as PagerView
                    if (pos != -1) {
                        view.binding.recyclerView.let { recycler ->
                            recycler.isInternalScroll = true
                            recycler.smoothScrollToPosition(pos)
                        }
                    }
                }
            }
            else -> {
                val evt = value as InputEvent
                val inInt = presenter
                UALog.v { "Handling input event: $evt" }
                when (evt) {
                    is InputEvent.Located -> {
                        // A handler bound to ANY matches located events at every location.
                        val buttonToEvents = (inInt.info as PagerInfo).inputHandlers.orEmpty()
                            .filterIsInstance<InputHandler.Located>()
                            .filter { it.location == evt.location || it.location == InputLocation.ANY }
                            .map { it to it.behavior }

                        buttonToEvents
                    }
                    is InputEvent.Directed -> {
                        val viewToEvents = (inInt.info as PagerInfo).inputHandlers.orEmpty()
                            .filterIsInstance<InputHandler.Directed>()
                            .filter { it.direction == evt.direction }
                            .map { it to it.behavior }

                        viewToEvents
                    }
                    is InputEvent.Pressed -> {
                        // Every pressed handler matches; the phase only decides whether its press
                        // or its release behavior is used.
                        val tempSet =
                            (inInt.info as PagerInfo).inputHandlers.orEmpty().filterIsInstance<InputHandler.Pressed>().map {
                                it to when (evt.phase) {
                                    InputEvent.Pressed.Phase.PRESS -> it.pressBehavior
                                    InputEvent.Pressed.Phase.RELEASE -> it.releaseBehavior
                                }
                            }

                        tempSet
                    }
                }.forEach { (events, sa) ->
                    sa.actions?.let { actions ->
                        BaseModel.runActions(inInt, actions)
                    }

                    sa.behaviors?.let { inInt.runBehaviors(it) }

                    // The pager context is read again for each match, so the reported event and
                    // the copied environment share one snapshot.
                    val f = ((inInt.pagerLayout.pagerState.changes as StateFlow<*>).value as SharedValue.Pager).pagerContext()

                    inInt.report(
                        InputReportEvent(
                            events.identifier,
                            events.reportingMetadata(),
                            f
                        ),
                        inInt.environment.copy(pagerContext = f)
                    )
                }
            }
        }
    }
}
