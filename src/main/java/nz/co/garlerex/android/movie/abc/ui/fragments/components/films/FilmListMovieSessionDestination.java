package nz.co.garlerex.android.movie.abc.ui.fragments.components.films;

import nz.co.garlerex.android.movie.abc.models.Film;

/**
 * Goes on to the sessions of the chosen film.
 */
public final class FilmListMovieSessionDestination extends FilmListNavigation {

    private final Film film;

    public FilmListMovieSessionDestination(Film film) {
        this.film = film;
    }

    public Film getFilm() {
        return film;
    }
}
