package nz.co.garlerex.android.movie.abc.predicates;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;

import com.google.common.base.Predicate;

/**
 * Predicate to check if a cinema has films (optionally matching a film predicate).
 */
public class CinemaWithFilmsPredicate implements Predicate<Cinema> {

    private final FilmRepository filmData;
    private final Predicate<Film> filmPredicate;

    public CinemaWithFilmsPredicate(FilmRepository filmData) {
        this.filmData = filmData;
        this.filmPredicate = null;
    }

    /**
     * Without a film predicate, a cinema passes if it has any films. With one, at least one film
     * must match, so a cinema with no films fails either way.
     */
    public boolean apply(Cinema input) {
        List<Film> cinemaFilms = filmData.getFilmsForCinemaSync(input.getId());
        // if predicate is supplied, check if any of the films apply else return true if any films for cinema
        if (filmPredicate != null) {
            for (Film film : cinemaFilms) {
                if (filmPredicate.apply(film)) {
                    return true;
                }
            }
            return false;
        }
        return !cinemaFilms.isEmpty();
    }
}
