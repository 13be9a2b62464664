package nz.co.garlerex.android.movie.abc.dataprovider.settings

/**
 * Whether the app asks for a cinema at startup: every time, on the first launch only, or never.
 */
sealed class StartupCinemaSelectionMode {
    object Always : StartupCinemaSelectionMode()
    object Once : StartupCinemaSelectionMode()
    object Disabled : StartupCinemaSelectionMode()
}
