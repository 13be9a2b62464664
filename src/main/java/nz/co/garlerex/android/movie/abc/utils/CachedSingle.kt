package nz.co.garlerex.android.movie.abc.utils

import io.reactivex.Single

/**
 * Shares one run of the factory's Single among everyone who asks while it runs. Once it has
 * succeeded or failed, the next provide() starts a new run.
 */
class CachedSingle<T>(private val factory: () -> Single<T>) {

    private var running: Single<T>? = null

    @Synchronized
    fun provide(): Single<T> =
        running ?: factory().doFinally { clearRunning(this) }.cache().also { running = it }

    @Synchronized
    private fun clear() {
        running = null
    }

    companion object {
        @JvmStatic
        fun clearRunning(cachedSingle: CachedSingle<*>) = cachedSingle.clear()
    }
}
