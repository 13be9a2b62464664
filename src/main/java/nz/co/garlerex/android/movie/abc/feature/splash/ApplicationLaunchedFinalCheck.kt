/*
 * Performs the same check as the foreground variant and returns the destination's
 * isFinalDestination flag unchanged.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

internal object ApplicationLaunchedFinalCheck : (MainRootDestination) -> Boolean by ({ dest ->
    dest.isFinalDestination
})
