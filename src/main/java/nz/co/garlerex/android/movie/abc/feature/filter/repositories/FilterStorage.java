/*
 * Storage contract for the filter model, with getters and setters for the site group id, preferred
 * attribute names, preferred cinema ids and film sort order, plus a clear operation.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.repositories;

import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder;
import nz.co.garlerex.android.movie.abc.feature.filter.models.FilterDataModel;

import io.reactivex.Observable;

public interface FilterStorage {
	Observable getFilter();

	void saveFilter(FilterDataModel newFilterDataModel);

	void clear();

	String getSiteGroupId();

	void setSiteGroupId(String id);

	List<String> getPreferredAttributes();

	void setPreferredAttributes(List<String> attributes);

	List<String> getPreferredCinemaIds();

	void setPreferredCinemaIds(List<String> cinemaIds);

	FilmSortOrder getFilmSortOrder();

	void setFilmSortOrder(FilmSortOrder filmSortOrder);
}
