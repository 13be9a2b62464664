package nz.co.garlerex.android.movie.abc.feature.watchlist

/**
 * Receives the taps on a watch list row, by film id.
 */
interface WatchListListener {
    fun onBookmarkClicked(isChecked: Boolean, filmId: String)

    fun onFilmClicked(filmId: String)
}
