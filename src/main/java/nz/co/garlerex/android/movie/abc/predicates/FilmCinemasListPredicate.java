/*
 * Keeps a film when at least one of its cinema ids appears in the given list; a film with a null
 * or empty id array is excluded.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Film;

import com.google.common.base.Predicate;

public class FilmCinemasListPredicate implements Predicate<Film> {

    private final List<String> cinemaIds;

    public FilmCinemasListPredicate(List<String> cinemaIds) {
        this.cinemaIds = cinemaIds;
    }

    public boolean apply(Film film) {
        final String[] filmCinemaIds = film.getCinemaIds();
        if (filmCinemaIds == null || filmCinemaIds.length == 0) {
            return false;
        }

        // The list is searched with contains, so each check is a linear scan of cinemaIds.
        for (String filmCinemaId : filmCinemaIds) {
            if (cinemaIds.contains(filmCinemaId)) {
                return true;
            }
        }

        return false;
    }
}
