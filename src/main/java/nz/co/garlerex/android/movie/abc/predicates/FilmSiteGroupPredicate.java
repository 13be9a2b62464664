/*
 * Keeps films shown at any cinema of the site group by comparing the film's cinema ids against the
 * group's id set. A null group, or a null set, lets every film through.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import java.util.HashSet;

import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.mobileApi.models.SiteGroupEntity;

import com.google.common.base.Predicate;

public class FilmSiteGroupPredicate implements Predicate<Film> {
    private HashSet<String> cinemaIds;

    public FilmSiteGroupPredicate(SiteGroupEntity siteGroup) {
        if(siteGroup != null) {
            cinemaIds = siteGroup.getCinemaIds();
        }
    }

    @Override
    public boolean apply(Film film) {
        if(cinemaIds == null) {
            return true;
        }

        // With a group set, a film listing no cinemas is always excluded.
        if (film.getCinemaIds() == null || film.getCinemaIds().length == 0) {
            return false;
        }

        for (String filmCinemaId : film.getCinemaIds()) {
            if (cinemaIds.contains(filmCinemaId)) {
                return true;
            }
        }

        return false;
    }
}
