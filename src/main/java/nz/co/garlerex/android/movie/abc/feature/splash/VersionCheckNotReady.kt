/*
 * True for any state not equal to Ready.INSTANCE, such as force updates.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

internal object VersionCheckNotReady : (VersionState) -> Boolean {
	override fun invoke(versionState: VersionState): Boolean  {
		return versionState != VersionState.Ready.INSTANCE
	}
}
