/*
 * Declares the values a session header row shows; Guice binds SessionHeaderRowViewModelImpl
 * through @ImplementedBy when no other binding is given.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.models

import com.google.inject.ImplementedBy
import nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaRowModel
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowModel

/**
 * The header above the sessions of one film at one cinema.
 */
@ImplementedBy(SessionHeaderRowViewModelImpl::class)
interface SessionHeaderRowViewModel {
    val filmId: String
    val cinemaId: String
    val title: String
    val details: String?
    val sessionGroup: SessionGroup

    fun setup(cinemaRow: CinemaRowModel, filmId: String)

    /**
     * In the implementation, details takes filmRating here, while the cinema-row overload sets
     * details to null.
     */
    fun setup(filmRow: FilmRowModel, filmRating: String, cinemaId: String)
}
