/*
 * Contract for the filtered film list and the watch list, each a stream of ResultData-wrapped film
 * lists. It also has refresh triggers, a start call, and Completable add and remove operations
 * keyed by a string.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.services;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.utils.ResultData;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface FilteredFilmsService {
	Observable<ResultData<List<Film>>> getFilteredFilms();
	void refresh();
	Observable<ResultData<List<Film>>> getWatchList();
	Completable addToWatchList(String str);
	void refreshWatchlist();
	Completable removeFromWatchList(String str);
	void start();
}
