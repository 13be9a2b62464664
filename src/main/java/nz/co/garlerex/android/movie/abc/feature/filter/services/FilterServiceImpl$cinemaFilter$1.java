/*
 * Kotlin lambda that turns a filter model into the list of cinemas it selects. It resolves each
 * selected id synchronously through the CinemaService captured at construction.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.services;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.feature.filter.models.FilterDataModel;
import nz.co.garlerex.android.movie.abc.models.Cinema;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FilterServiceImpl$cinemaFilter$1 extends Lambda implements Function1 {

    /**
     * Captured once in the constructor and queried on every invocation.
     */
    final CinemaService cinemaService;

    @Override
    public Object invoke(Object o) {
        return invoke((FilterDataModel) o);
    }

    public final List<Cinema> invoke(FilterDataModel filterDataModel) {
        Intrinsics.checkNotNullParameter(filterDataModel, "filterDataModel");
        // A null id list yields the shared empty list, so a filter with no cinema selection maps
        // to no cinemas rather than failing.
        if (filterDataModel.getSelectedCinemaIds() == null) {
            return EmptyList.INSTANCE;
        } else {
            Iterable cinemaIds = filterDataModel.getSelectedCinemaIds();
            CinemaService cinemaService = this.cinemaService;
            // Results keep the order of the ids. Duplicate ids give duplicate cinemas, because
            // nothing de-duplicates them.
            Collection cinemas = new ArrayList();
            Iterator<String> iterator = cinemaIds.iterator();
            // Ids without a known cinema are skipped
            while (iterator.hasNext()) {
              String str = iterator.next();
              // The lookup is synchronous, so it runs on the thread that calls invoke.
              Cinema cinemaForIdSync = cinemaService.getCinemaForIdSync(str);
              if (cinemaForIdSync != null) {
                  cinemas.add(cinemaForIdSync);
              }
            }
            return (List) cinemas;
        }
    }

    public FilterServiceImpl$cinemaFilter$1(CinemaService cinemaService) {
        super(1);
        this.cinemaService = cinemaService;
    }

}
