package nz.co.garlerex.android.movie.abc.feature.watchlist;

import unnamed.Completable;
import unnamed.FilmDetailsModel2;

/**
 * Keeps the user's watch list as film ids and syncs changes with the server.
 */
public interface WatchListRepository {
   Completable add(String filmId);

   FilmDetailsModel2 getWatchlist();

   void refresh();

   Completable remove(String filmId);
}
