package nz.co.garlerex.android.movie.abc.ui.fragments.components.films;

/**
 * Sealed, so only the film list destinations in this package extend it.
 */
public abstract sealed class FilmListNavigation permits FilmListCinemaFilterDestination, FilmListFilterDestination,
        FilmListCalendarDestination, FilmListMovieSessionDestination {

    FilmListNavigation() {
    }

}
