/*
 * Maps true to the forced cinema selection destination; false throws IllegalStateException, so
 * callers must pass only true.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

internal object ForceCinemasSelectionDestination : (
    Boolean
) -> MainRootDestination.ForceCinemasSelection by ({
    when (it) {
        false -> throw IllegalStateException()
        true -> MainRootDestination.ForceCinemasSelection.INSTANCE
    }
})
