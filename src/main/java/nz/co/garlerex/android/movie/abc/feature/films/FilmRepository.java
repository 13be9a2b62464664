/*
 * Declares the film data source: RxJava Single, Observable and Completable methods for reads and
 * list refreshes that run asynchronously, beside plain methods that return a film or a film list
 * straight to the caller. clearCache sits alongside them, and several list methods take cinema ids
 * to narrow the films.
 */
package nz.co.garlerex.android.movie.abc.feature.films;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.utils.ResultData;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface FilmRepository {
    void clearCache();

    Single<List<Film>> getAllFilms();

    Single<Film> getFilmById(String filmId);

    Film getFilmForHoCode(String filmHoCode);

    Film getFilmForId(String filmId);

    Single<List<Film>> getFilms(List<String> cinemaIds, boolean useCache, boolean userIsLoggedIn);

    Single<List<Film>> getFilmsForCinema(String cinemaId);

    List<Film> getFilmsForCinemaSync(String cinemaId);

    Observable<ResultData<List<Film>>> getFilmsForCinemas(List<String> cinemaIds);

    Completable refreshFilmList(List<String> cinemaIds, boolean userIsLoggedIn);
}
