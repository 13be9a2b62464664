package nz.co.garlerex.android.movie.abc.ui.fragments.components.films;

import unnamed.FilmDetailsModel2;

/**
 * Getters return untyped streams. Implementations narrow them, for example getFilms to a list of
 * FilmListDataModel.
 */
public interface FilmListViewModel {

    FilmDetailsModel2 getError();

    FilmDetailsModel2 getFilms();

    FilmDetailsModel2 getNavigation();

    FilmDetailsModel2 getRefreshing();

    FilmDetailsModel2 isEmpty();

    FilmDetailsModel2 isLoading();

    void filmSelected(FilmListDataModel film);

    void initialize();

    void refresh();

    void searchTextEntered(String searchText);

}
