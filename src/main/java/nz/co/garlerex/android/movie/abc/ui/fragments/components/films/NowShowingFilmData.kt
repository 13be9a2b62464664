package nz.co.garlerex.android.movie.abc.ui.fragments.components.films

import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.models.Session

/**
 * The loaded films with the sessions that decide which of them are now showing.
 */
data class NowShowingFilmData(val films: List<Film>, val sessions: List<Session>)
