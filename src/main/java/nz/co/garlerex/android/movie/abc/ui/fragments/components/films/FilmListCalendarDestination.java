package nz.co.garlerex.android.movie.abc.ui.fragments.components.films;

/**
 * Opens the date calendar.
 */
public final class FilmListCalendarDestination extends FilmListNavigation {
}
