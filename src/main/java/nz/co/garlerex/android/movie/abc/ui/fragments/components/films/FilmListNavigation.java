package nz.co.garlerex.android.movie.abc.ui.fragments.components.films;

/**
 * The private constructor means only classes nested inside FilmListNavigation can extend it.
 */
public abstract class FilmListNavigation {

    private FilmListNavigation() {
    }

}
