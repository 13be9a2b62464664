/*
 * Exposes the watch list screen's messages, navigation and list as streams, and accepts film
 * selection, retry and bookmark toggles.
 */
package nz.co.garlerex.android.movie.abc.feature.watchlist;

import io.reactivex.Observable;

public interface WatchListViewModel {
   Observable getMessage();

   Observable getNavigation();

   Observable getWatchList();

   void selectFilm(String filmId);

   void selectRetry();

   void toggleWatchlistIcon(boolean isChecked, String filmId);
}
