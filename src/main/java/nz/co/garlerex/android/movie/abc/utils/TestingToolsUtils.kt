package nz.co.garlerex.android.movie.abc.utils

/**
 * Actions offered on the developer settings screen.
 */
object TestingToolsUtils {

    /**
     * Crashes the app on purpose, to check crash reporting.
     */
    fun crashAppIntentionally(): Nothing = throw RuntimeException("Crash requested from the testing tools")
}
