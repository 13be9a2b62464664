package nz.co.garlerex.android.movie.abc.ui.fragments.components.films;

import java.util.List;

import io.reactivex.Observable;

/**
 * The streams a film list shows: error messages, the films, where to go next, and the refreshing,
 * empty and loading states.
 */
public interface FilmListViewModel {

    Observable<String> getError();

    Observable<List<FilmListDataModel>> getFilms();

    Observable<FilmListNavigation> getNavigation();

    Observable<Boolean> getRefreshing();

    Observable<Boolean> isEmpty();

    Observable<Boolean> isLoading();

    void filmSelected(FilmListDataModel film);

    void initialize();

    void refresh();

    void searchTextEntered(String searchText);

}
