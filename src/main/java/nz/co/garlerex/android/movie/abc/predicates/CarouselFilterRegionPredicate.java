/*
 * Decides whether a film stays in the carousel under the current region filter. A film without
 * sessions always passes; any other film passes only if at least one cinema showing it passes
 * CinemaFilterRegionPredicate.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.utils.FilmUtils;

import com.google.common.base.Predicate;

public class CarouselFilterRegionPredicate implements Predicate<Film> {
    private final CinemaData mCinemaData;
    private final FilterData mFilterData;

    public CarouselFilterRegionPredicate(CinemaData cinemaData, FilterData filterData) {
        mCinemaData = cinemaData;
        mFilterData = filterData;
    }

    public boolean apply(Film film) {
        // A film without sessions skips the region check entirely and is kept.
        if (!FilmUtils.hasSessions(film)) {
            return true;
        }

        List<Cinema> cinemas = mCinemaData.getCinemasForFilm(film);
        if (cinemas.isEmpty()) {
            // Couldn't find any cinemas containing the film.
            return false;
        }

        // One region predicate is built per call and reused for each cinema of this film; the loop
        // stops at the first match.
        CinemaFilterRegionPredicate predicate = new CinemaFilterRegionPredicate(mFilterData);

        for (Cinema cinema : cinemas) {
            if (predicate.apply(cinema)) {
                return true;
            }
        }

        return false;
    }
}
