package nz.co.garlerex.android.movie.abc.ui.fragments.components.films;

/**
 * The coming soon film list.
 */
public interface ComingSoonFilmsViewModel extends FilmListViewModel {
}
