package nz.co.garlerex.android.movie.abc.utils

/**
 * Makes timeouts for cached data.
 */
open class TimeoutFactory {

    /**
     * A timeout that is not started yet.
     */
    fun create(): Timeout = Timeout()

    /**
     * A timeout started now, that times out after the given minutes.
     */
    fun start(minutes: Int): Timeout = Timeout(minutes).also { it.start() }
}
