package nz.co.garlerex.android.movie.abc.feature.watchlist

/**
 * One film on the member's watch list.
 */
data class WatchListEntity(
    val filmId: String? = null
)
