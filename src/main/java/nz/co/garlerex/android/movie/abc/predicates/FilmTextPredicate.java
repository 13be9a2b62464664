/*
 * Matches films by a case-insensitive substring search of the whole query across title, actors and
 * directors. These are checked in that order, stopping at the first hit. A null or empty query
 * keeps every film.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.models.Film;

import com.google.common.base.Predicate;
import android.text.TextUtils;

/**
 * Filter to match films by free-text.
 */
public class FilmTextPredicate implements Predicate<Film> {

    private final String fullQuery;

    public FilmTextPredicate(String fullQuery) {
        this.fullQuery = fullQuery;
    }

    public static boolean isTextMatch(Film film, String query) {

        // guard case
        if (query == null) {
            // A null query matches nothing when this method is called directly, unlike apply,
            // which lets it through.
            return false;
        }

        // Both sides are lowercased with the default locale before contains, so "ann" matches a
        // title "Annie" and also an actor "Joanne".
        query = query.toLowerCase();

        if (searchTitle(film.getTitle(), query)) {
            return true;
        }

        if (searchActor(film.getActors(), query)) {
            return true;
        }

        if (searchDirector(film.getDirectors(), query)) {
            return true;
        }

        return false;
    }

    private static boolean searchActor(String[] actors, String query) {
        // A null array is skipped, but each name inside it must be non-null for toLowerCase.
        if (actors != null) {
            for (String actor : actors) {
                if (actor.toLowerCase().contains(query)) {
                    return true;
                }
            }
        }

        return false;
    }

    private static boolean searchDirector(String[] directors, String query) {
        if (directors != null) {
            for (String director : directors) {
                if (director.toLowerCase().contains(query)) {
                    return true;
                }
            }
        }

        return false;
    }

    private static boolean searchTitle(String title, String query) {
        return title != null && title.toLowerCase().contains(query);
    }

    public boolean apply(Film film) {
        // default value to include all items
        if (TextUtils.isEmpty(fullQuery)) {
            return true;
        }
        return FilmTextPredicate.isTextMatch(film, fullQuery);
    }

}
