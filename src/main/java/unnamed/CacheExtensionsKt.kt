/*
 * Passes every entry of a map to an EventListener's onEvent, either all at once or one entry at a
 * time.
 */
package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

fun EventListener.putAll(
    uniqueMap: HashMap<String, EventData>,
    position: Int? = null
) = uniqueMap.forEach { (id, event) ->
    onEvent(id, event, position, null, null)
}

/**
 * Each entry waits for its completion callback, so a listener that never calls it leaves this
 * suspended.
 */
suspend fun EventListener.putAllSuspending(
    uniqueMap: HashMap<String, EventData>,
    position: Int?,
    interp: Interpolator
) = uniqueMap.forEach { (id, event) ->
    // Waits until the listener signals completion before handling the next entry
    suspendCancellableCoroutine<Unit> { continuation ->
        onEvent(id, event, position, interp, { continuation.resume(Unit) })
    }
}
