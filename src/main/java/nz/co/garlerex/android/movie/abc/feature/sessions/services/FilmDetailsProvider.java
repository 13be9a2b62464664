package nz.co.garlerex.android.movie.abc.feature.sessions.services;

import unnamed.FilmDetailsModel2;

/**
 * Supplies film details models looked up by film id.
 */
public interface FilmDetailsProvider {

    FilmDetailsModel2 getFilmDetailsModelForFilmId(String filmId);
    void refresh();

}
