/*
 * Applies the region filter to one cinema: a non-empty preferred cinema id list takes precedence
 * over the selected site group, and with neither set every cinema passes.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.models.Cinema;

import com.google.common.base.Predicate;

public class CinemaFilterRegionPredicate implements Predicate<Cinema> {

    private final FilterData mFilterData;

    public CinemaFilterRegionPredicate(FilterData filterData) {
        mFilterData = filterData;
    }

    public boolean apply(Cinema cinema) {
        // Example: preferred ids ["1"] together with a site group holding "2" rejects cinema "2",
        // because the site group is never consulted.
        if (mFilterData.getPreferredCinemaIds() != null && !mFilterData.getPreferredCinemaIds().isEmpty()) {
            return new CinemaIdListPredicate(mFilterData.getPreferredCinemaIds()).apply(cinema);
        }

        if(mFilterData.getSelectedSiteGroup() != null) {
            return new CinemaSiteGroupPredicate(mFilterData.getSelectedSiteGroup()).apply(cinema);
        }

        return true;
    }
}
