/*
 * Turns the version state into an optional update dialog destination. Force and recommend states
 * carry their url into the matching dialog, and a Ready state yields None, meaning no destination.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import nz.co.garlerex.android.movie.abc.utils.Optional
import nz.co.garlerex.android.movie.abc.utils.asOptional

/**
 * Check if we are known FORCE or RECOMMEND update
 */
internal object VersionActiveCheckDestination : (VersionState) -> Optional<MainRootDestination> {
	override fun invoke(versionState:VersionState): Optional<MainRootDestination> {
		return when (versionState) {
			is VersionState.ForceAppUpdate ->
				MainRootDestination.ForceAppUpdateDialog(versionState.url).asOptional()
			is VersionState.RecommendAppUpdate ->
				MainRootDestination.RecommendAppUpdateDialog(versionState.url).asOptional()
			is VersionState.Ready ->
				Optional.None
		}
	}
}
