package nz.co.garlerex.android.movie.abc.utils

/**
 * A value that LiveData carries as a one-off event: it is handed out once, so an observer that
 * comes back (e.g. after rotation) does not act on it again.
 */
class LiveDataEvent<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
}
