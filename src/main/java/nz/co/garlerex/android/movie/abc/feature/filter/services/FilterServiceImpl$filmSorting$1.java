/*
 * Stateless Kotlin lambda, shared through its single INSTANCE, that maps a filter model to its
 * film sort order.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.services;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder;
import nz.co.garlerex.android.movie.abc.feature.filter.models.FilterDataModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FilterServiceImpl$filmSorting$1 extends Lambda implements Function1 {

    public static final FilterServiceImpl$filmSorting$1 INSTANCE = new FilterServiceImpl$filmSorting$1();

    @Override
    public Object invoke(Object o) {
        return invoke((FilterDataModel) o);
    }

    public final FilmSortOrder invoke(FilterDataModel filterDataModel) {
        Intrinsics.checkNotNullParameter(filterDataModel, "filterDataModel");
        FilmSortOrder sortingType = filterDataModel.getSortingType();
        // A filter with no sorting type falls back to ALPHA_A_Z, so the mapped value is never
        // null.
        return sortingType == null ? FilmSortOrder.ALPHA_A_Z : sortingType;
    }

    public FilterServiceImpl$filmSorting$1() {
        super(1);
    }

}
