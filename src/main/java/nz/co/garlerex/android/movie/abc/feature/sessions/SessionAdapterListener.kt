/*
 * Callbacks from session list rows: a session tap, the location and call taps, the film bookmark
 * toggle, and the film and trailer rating taps.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions

import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel

/**
 * Receives the taps on the rows of SessionsListAdapter.
 */
interface SessionAdapterListener {
    fun onSessionClicked(session: SessionModel)

    fun onLocationClicked()

    fun onCallClicked()

    fun onMovieBookmarkChecked(isChecked: Boolean)

    fun onMovieRatingClicked()

    fun onTrailerRatingClicked()
}
