/*
 * Contract for reading the filter as an Observable stream of filter models and for saving a
 * replacement model.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.repositories;

import nz.co.garlerex.android.movie.abc.feature.filter.models.FilterDataModel;

import io.reactivex.Observable;

public interface FilterRepository {
	Observable<FilterDataModel> getFilter();

	void saveFilter(FilterDataModel newFilterDataModel);
}
