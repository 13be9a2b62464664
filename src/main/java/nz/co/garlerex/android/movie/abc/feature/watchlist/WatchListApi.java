/*
 * Declares the network calls that read, add and delete watch list films, each keyed by a session
 * token; Guice binds it to WatchListApiImpl by default.
 */
package nz.co.garlerex.android.movie.abc.feature.watchlist;

import com.google.inject.ImplementedBy;

import io.reactivex.Completable;
import io.reactivex.Single;

@ImplementedBy(WatchListApiImpl.class)
public interface WatchListApi {
   Completable deleteWatchList(String filmId, String sessionToken);

   Single getWatchList(String sessionToken);

   Completable postWatchList(String filmId, String sessionToken);
}
