/*
 * Suspends the caller while an ad display is handed off: the continuation is stored in attachedJob
 * and is not resumed here, the request is wrapped in a DisplayDecoration for displayHandler, and
 * then the listener's tracking and progress follow the display settings.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.suspendCancellableCoroutine

private suspend inline fun DisplayCoordinator.AdDisplayCoroutine(
    request: DisplayRequest,
    context: Context,
    displayListener: DisplayListener
) = suspendCancellableCoroutine<Unit> { continuation ->
    attachedJob = continuation
    
    request.run {
        val decoration = DisplayDecoration(
            request = payload,
            section = section,
            provider = provider,
            shouldStorePreferences = shouldStorePreferences,
            responseNetworkId = responseNetworkId,
            collapseAdView = collapseAdView
        )
        
        displayHandler.invoke(context, decoration)
        
        // When enabled, one TrackEvent is tracked and progress starts; when disabled, progress
        // only stops.
        if ((this@AdDisplayCoroutine.settings as DisplaySettings).isEnabled) {
            (displayListener.tracker as DisplayTracker).track(TrackEvent(), null)
            displayListener.progress.start()
        } else {
            displayListener.progress.stop()
        }
    }
}
