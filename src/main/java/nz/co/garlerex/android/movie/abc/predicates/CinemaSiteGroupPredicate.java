/*
 * Keeps cinemas whose id is in the site group's cinema id set. A null site group, or a null set
 * from it, lets every cinema through.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import java.util.HashSet;

import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.mobileApi.models.SiteGroupEntity;

import com.google.common.base.Predicate;

public class CinemaSiteGroupPredicate implements Predicate<Cinema> {
    private HashSet<String> cinemaIds;

    public CinemaSiteGroupPredicate(SiteGroupEntity siteGroup) {
        if(siteGroup != null) {
            cinemaIds = siteGroup.getCinemaIds();
        }
    }

    @Override
    public boolean apply(Cinema cinema) {
        return cinemaIds == null || cinemaIds.contains(cinema.getId());
    }
}
