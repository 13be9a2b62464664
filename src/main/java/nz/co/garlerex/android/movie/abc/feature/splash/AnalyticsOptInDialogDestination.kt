/*
 * Maps an opt-in flag to the analytics options dialog; only true is accepted, and false throws
 * IllegalStateException.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

internal object AnalyticsOptInDialogDestination : (
    Boolean
) -> MainRootDestination.AnalyticsOptInOptionsDialog by ({
    when (it) {
        false -> throw IllegalStateException()
        true -> MainRootDestination.AnalyticsOptInOptionsDialog.INSTANCE
    }
})
