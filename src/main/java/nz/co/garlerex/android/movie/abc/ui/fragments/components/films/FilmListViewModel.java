package nz.co.garlerex.android.movie.abc.ui.fragments.components.films;

import io.reactivex.Observable;

/**
 * Getters return untyped streams. Implementations narrow them, for example getFilms to a list of
 * FilmListDataModel.
 */
public interface FilmListViewModel {

    Observable getError();

    Observable getFilms();

    Observable getNavigation();

    Observable getRefreshing();

    Observable isEmpty();

    Observable isLoading();

    void filmSelected(FilmListDataModel film);

    void initialize();

    void refresh();

    void searchTextEntered(String searchText);

}
