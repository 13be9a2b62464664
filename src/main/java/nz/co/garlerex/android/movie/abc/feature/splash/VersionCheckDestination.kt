/*
 * Non-optional counterpart of the version check: force and recommend states map to their dialogs
 * with the url, and Ready throws IllegalStateException, so Ready must be excluded first.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import nz.co.garlerex.android.movie.abc.utils.exhaustive

/**
 * Check if we are known FORCE or RECOMMEND update
 */
internal object VersionCheckDestination : (VersionState) -> MainRootDestination {
	override fun invoke(versionState:VersionState): MainRootDestination {
		return when (versionState) {
			is VersionState.ForceAppUpdate ->
				MainRootDestination.ForceAppUpdateDialog(versionState.url)
			is VersionState.RecommendAppUpdate ->
				MainRootDestination.RecommendAppUpdateDialog(versionState.url)
			is VersionState.Ready ->
				throw IllegalStateException()
		}.exhaustive
	}
}
