package nz.co.garlerex.android.movie.abc.ui.fragments.components.films;

/**
 * Opens the cinema picker.
 */
public final class FilmListCinemaFilterDestination extends FilmListNavigation {
}
