package nz.co.garlerex.android.movie.abc.feature.filter.services;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Films filtered by the current filter, plus the watch list and calls that change it.
 */
public interface FilteredFilmsService {
	Observable getFilteredFilms();
	void refresh();
	Observable getWatchList();
	Completable addToWatchList(String str);
	void refreshWatchlist();
	Completable removeFromWatchList(String str);
	void start();
}
