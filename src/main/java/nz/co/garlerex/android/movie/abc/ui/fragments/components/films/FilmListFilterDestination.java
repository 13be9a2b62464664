package nz.co.garlerex.android.movie.abc.ui.fragments.components.films;

/**
 * Opens the experience and movie filter settings.
 */
public final class FilmListFilterDestination extends FilmListNavigation {
}
