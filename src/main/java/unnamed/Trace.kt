package unnamed

import timber.log.Timber

/** Logs this text at debug level. */
fun String.trace() {
    Timber.d("%s", this)
}
