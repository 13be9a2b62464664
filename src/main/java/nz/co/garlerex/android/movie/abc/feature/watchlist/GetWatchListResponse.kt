package nz.co.garlerex.android.movie.abc.feature.watchlist

/**
 * The member's watch list as the server sends it.
 */
data class GetWatchListResponse(
    val watchlist: List<WatchListEntity>? = null
)
