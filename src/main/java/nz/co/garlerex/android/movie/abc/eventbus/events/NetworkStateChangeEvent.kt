package nz.co.garlerex.android.movie.abc.eventbus.events

/**
 * Whether network requests are running (ACTIVE) or all have ended (QUIET).
 */
class NetworkStateChangeEvent(val state: NetworkState) {
    enum class NetworkState {
        ACTIVE,
        QUIET
    }
}
