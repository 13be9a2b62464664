/*
 * Declares a per-film-id Observable of film details plus a refresh call.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.services;

import io.reactivex.Observable;

public interface FilmDetailsProvider {

    Observable getFilmDetailsModelForFilmId(String filmId);
    void refresh();

}
