/*
 * Filters sessions by looking up each one's film in the FilmRepository and passing it to a wrapped
 * film predicate.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import com.google.common.base.Predicate;

import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Session;

/**
 * Keeps a session when its film is known and passes the film predicate.
 */
public class SessionFilmPredicate implements Predicate<Session> {

    private final FilmRepository filmRepository;
    private final Predicate<Film> filmPredicate;

    public SessionFilmPredicate(FilmRepository filmRepository, Predicate<Film> filmPredicate) {
        this.filmRepository = filmRepository;
        this.filmPredicate = filmPredicate;
    }

    @Override
    public boolean apply(Session session) {
        Film film = filmRepository.getFilmForId(session.getFilmId());
        // A film id the repository cannot resolve drops the session before the wrapped predicate
        // runs, so that predicate is never handed null.
        return film != null && filmPredicate.apply(film);
    }
}
