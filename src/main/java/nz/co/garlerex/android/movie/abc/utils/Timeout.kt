package nz.co.garlerex.android.movie.abc.utils

import java.util.concurrent.TimeUnit

/**
 * Measures how long ago it was started. It counts as timed out until it is started, and again
 * once the given minutes (by default the ones it was started with) have passed since.
 */
class Timeout(private var minutes: Int = 0) {

    private var startedAtMillis: Long? = null

    fun start() {
        startedAtMillis = Now.get().millis
    }

    fun hasStarted(): Boolean = startedAtMillis != null

    @JvmOverloads
    fun hasTimedOut(minutes: Int = this.minutes): Boolean {
        val startedAt = startedAtMillis ?: return true
        return Now.get().millis - startedAt >= TimeUnit.MINUTES.toMillis(minutes.toLong())
    }
}
