/*
 * Matches a film by the attribute short names linked to its cinemas: the film passes when any
 * wanted attribute appears in a cinema link's names. Given a cinema id, only that cinema's link
 * counts; otherwise any link may match. An empty or null attribute list lets every film through.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.models.Film;

import com.google.common.base.Predicate;

public class FilmAttributesPredicate implements Predicate<Film> {

    private final Set<String> attributesFilter;

    private final String cinemaId;

    public FilmAttributesPredicate(List<String> siteAttributes) {
        this(siteAttributes, null);
    }

    public FilmAttributesPredicate(List<String> siteAttributes, String cinemaId) {
        if (siteAttributes != null) {
            // Copying into a set drops duplicates and turns each lookup in attributesMatch into a
            // hash check.
            attributesFilter = new HashSet<>(siteAttributes);
        } else {
            attributesFilter = new HashSet<>();
        }
        this.cinemaId = cinemaId;
    }

    public boolean apply(Film film) {

        // Shortcut for no attribute filters specified
        if (attributesFilter.isEmpty()) {
            return true;
        }

        if (film.getCinemaAttributeLinks() == null) {
            return false;
        }

        // When a cinema is given, only that cinema's attributes are checked
        if (cinemaId != null) {
            // Only the first link for this cinema is checked. A later link with the same cinema id
            // is never looked at, and having no such link at all gives false.
            for(Film.CinemaAttributeLink cinemaAttributeLink : film.getCinemaAttributeLinks()) {
                if (cinemaId.equals(cinemaAttributeLink.getCinemaId())){
                    return attributesMatch(cinemaAttributeLink.getAttributeShortNames());
                }
            }
            return false;
        }

        for (Film.CinemaAttributeLink cinemaAttribute : film.getCinemaAttributeLinks()) {
            if (attributesMatch(cinemaAttribute.getAttributeShortNames())) {
                return true;
            }
        }

        return false;
    }

    /**
     * True when the two share at least one name, e.g. film ["IMAX", "3D"] with filter {"3D"}; a
     * null or empty array never matches.
     */
    private boolean attributesMatch(String[] filmAttributes) {

        if (filmAttributes == null) {
            return false;
        }

        if (filmAttributes.length ==0){
            return false;
        }

        for (String attr : filmAttributes) {
            if (attributesFilter.contains(attr)) {
                return true;
            }
        }
        return false;
    }
}
