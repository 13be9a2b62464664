/*
 * Keeps a cinema when it shows at least one film. If attributes are given, at least one of its
 * films must also carry a matching attribute at that same cinema, as checked by
 * FilmAttributesPredicate.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;

import com.google.common.base.Predicate;

public class CinemaFilmAttributesPredicate implements Predicate<Cinema> {

    private final List<String> attributes;
    private final FilmRepository filmRepository;

    public CinemaFilmAttributesPredicate(List<String> attributes, FilmRepository filmRepository) {
        this.attributes = attributes;
        this.filmRepository = filmRepository;
    }

    public boolean apply(Cinema cinema) {

        // get the films for the cinema
        List<Film> films = filmRepository.getFilmsForCinemaSync(cinema.getId());

        // With no attributes the result is just whether any films exist. With no films it is
        // always false, for example attributes ["3D"] and zero films.
        if (attributes.isEmpty() || films.isEmpty()) {
            // No film attributes specified or no films.
            return !films.isEmpty();
        }

        FilmAttributesPredicate attributesPredicate = new FilmAttributesPredicate(attributes, cinema.getId());

        for (Film film : films) {
            if (attributesPredicate.apply(film)) {
                return true;
            }
        }

        return false;
    }
}
