package nz.co.garlerex.android.movie.abc.feature.filter.services;

import unnamed.Completable;
import unnamed.FilmDetailsModel2;

/**
 * Films filtered by the current filter, plus the watch list and calls that change it.
 */
public interface FilteredFilmsService {
	FilmDetailsModel2 getFilteredFilms();
	void refresh();
	FilmDetailsModel2 getWatchList();
	Completable addToWatchList(String str);
	void refreshWatchlist();
	Completable removeFromWatchList(String str);
	void start();
}
