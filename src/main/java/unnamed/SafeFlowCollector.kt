/*
 * Runs an action against a collector through the coroutines library's internal SafeCollector,
 * which the file-level suppression makes reachable. Plain emits go straight to the wrapped
 * collector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

internal class SafeFlowCollector<T>(
    private val collector: FlowCollector<T>,
    private val action: suspend FlowCollector<T>.() -> Unit
) : FlowCollector<T> {
    /**
     * For a chain of these wrappers, the outer action runs first, then each inner action in turn.
     */
    suspend fun collectSafely() {
        // The SafeCollector is built with the caller's coroutine context and is released in
        // finally, even when the action throws.
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            safeCollector.action()
        } finally {
            safeCollector.releaseIntercepted()
        }
        // A wrapped collector of the same kind runs its own action too.
        if (collector is SafeFlowCollector<*>) collector.collectSafely()
    }

    /**
     * emit skips the SafeCollector and passes each value directly to the wrapped collector.
     */
    override suspend fun emit(value: T) { collector.emit(value) }
}
