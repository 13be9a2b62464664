package nz.co.garlerex.android.movie.abc.feature.homepage

/**
 * Class that represents a session used by [WatchNowAdapter]
 */
data class WatchNowSession(val image: String, val sessionId: String, val startTime: String)
