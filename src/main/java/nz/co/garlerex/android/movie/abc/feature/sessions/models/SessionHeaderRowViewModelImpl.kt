package nz.co.garlerex.android.movie.abc.feature.sessions.models

import nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaRowModel
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowModel

/**
 * Set up from a cinema row on the film's sessions page, or from a film row on the cinema's
 * sessions page. Reading a value before setup throws.
 */
class SessionHeaderRowViewModelImpl : SessionHeaderRowViewModel {
    override lateinit var filmId: String
        private set
    override lateinit var cinemaId: String
        private set
    override lateinit var title: String
        private set
    override var details: String? = null
        private set
    override lateinit var sessionGroup: SessionGroup
        private set

    override fun setup(cinemaRow: CinemaRowModel, filmId: String) {
        this.filmId = filmId
        cinemaId = cinemaRow.cinemaId
        title = cinemaRow.cinemaName
        details = null
        sessionGroup = cinemaRow.sessionGroup
    }

    override fun setup(filmRow: FilmRowModel, filmRating: String, cinemaId: String) {
        filmId = filmRow.filmId
        this.cinemaId = cinemaId
        title = filmRow.filmTitle
        details = filmRating
        sessionGroup = filmRow.sessionGroup
    }
}
