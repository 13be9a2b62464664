/*
 * Exposes the filter's film sort order and its selected cinemas as observable streams.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.services;

import io.reactivex.Observable;

public interface FilterService {
	Observable getFilmSorting();
	Observable getCinemaFilter();
}
