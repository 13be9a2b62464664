package nz.co.garlerex.android.movie.abc.feature.watchlist;

import unnamed.FilmDetailsModel2;

public interface WatchListViewModel {
   FilmDetailsModel2 getMessage();

   FilmDetailsModel2 getNavigation();

   FilmDetailsModel2 getWatchList();

   void selectFilm(String filmId);

   void selectRetry();

   /**
    * isChecked is the button state read at click time; filmId names the film.
    */
   void toggleWatchlistIcon(boolean isChecked, String filmId);
}
