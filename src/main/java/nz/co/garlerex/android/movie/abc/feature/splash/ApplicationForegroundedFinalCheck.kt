/*
 * Yields true exactly when the given destination's isFinalDestination flag is set.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

internal object ApplicationForegroundedFinalCheck : (MainRootDestination) -> Boolean by ({ dest ->
    dest.isFinalDestination
})
