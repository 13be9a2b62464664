/*
 * Collects upstream through a wrapper holding result; on any failure, result is completed
 * exceptionally and the error is rethrown.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun <T> CoroutineScope.ResultCollector(
    upstream: Flow<T>,
    result: CompletableDeferred<*>
) {
    try {
        val state = ResultStateHolder()
        upstream.collect(CollectorWrapper(state, this, result))
    } catch (e: Throwable) {
        result.completeExceptionally(e)
        throw e
    }
}
