package nz.co.garlerex.android.movie.abc.feature.filter.repositories;

import nz.co.garlerex.android.movie.abc.feature.filter.models.FilterDataModel;

import unnamed.FilmDetailsModel2;

/**
 * Source of the current filter. The services here read each value it emits as a FilterDataModel.
 */
public interface FilterRepository {
	FilmDetailsModel2 getFilter();

	/**
	 * Saves a new filter model, which later reads of getFilter return.
	 */
	void saveFilter(FilterDataModel newFilterDataModel);
}
