package nz.co.garlerex.android.movie.abc.ui.fragments.content;

/**
 * The model bound to the films screen's layout as its viewModel variable.
 */
public class FilmContentViewModel {
}
