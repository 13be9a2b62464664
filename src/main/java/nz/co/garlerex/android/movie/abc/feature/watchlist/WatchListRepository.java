/*
 * Holds the film ids on the user's watch list as an observable result and lets callers add, remove
 * or refetch them.
 */
package nz.co.garlerex.android.movie.abc.feature.watchlist;

import java.util.List;

import nz.co.garlerex.android.movie.abc.utils.ResultData;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface WatchListRepository {
   Completable add(String filmId);

   Observable<ResultData<List<String>>> getWatchlist();

   void refresh();

   Completable remove(String filmId);
}
