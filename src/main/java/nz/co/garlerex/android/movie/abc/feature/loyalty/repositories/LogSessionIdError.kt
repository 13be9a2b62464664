package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import unnamed.Logger2

internal object LogSessionIdError : (Throwable) -> Unit {

    /**
     * Only logs the error; it is not rethrown, so the caller sees no failure.
     */
    override fun invoke(error: Throwable) {
        Logger2.logError(error)
    }

}
