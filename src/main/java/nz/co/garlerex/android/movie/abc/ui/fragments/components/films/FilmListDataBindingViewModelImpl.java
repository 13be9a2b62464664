/*
 * Holds the observable flags that a data-bound film list layout reads, and forwards
 * pull-to-refresh to the wrapped FilmListViewModel.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.films;

import nz.co.garlerex.android.movie.abc.observables.ObservableBoolean;

public class FilmListDataBindingViewModelImpl implements FilmListDataBindingViewModel {

    private final FilmListViewModel filmListViewModel;

    private final ObservableBoolean loadingViewVisible;

    private final ObservableBoolean swipeLayoutRefreshing;

    private final ObservableBoolean listIsVisible;

    private final ObservableBoolean emptyViewVisible;

    public FilmListDataBindingViewModelImpl(FilmListViewModel filmListViewModel) {
        this.filmListViewModel = filmListViewModel;

        // The screen starts in the loading state: the loading view shows while the list, the empty
        // view and the refresh spinner are hidden. Within this class these values are set only
        // here.
        loadingViewVisible = new ObservableBoolean(true);
        swipeLayoutRefreshing = new ObservableBoolean(false);
        listIsVisible = new ObservableBoolean(false);
        emptyViewVisible = new ObservableBoolean(false);
    }

    @Override
    public ObservableBoolean getEmptyViewVisible() {
        return emptyViewVisible;
    }

    @Override
    public ObservableBoolean getListIsVisible() {
        return listIsVisible;
    }

    @Override
    public ObservableBoolean getLoadingViewVisible() {
        return loadingViewVisible;
    }

    @Override
    public ObservableBoolean getSwipeLayoutRefreshing() {
        return swipeLayoutRefreshing;
    }

    @Override
    public void refresh() {
        // Only forwards the call; swipeLayoutRefreshing is not changed here.
        filmListViewModel.refresh();
    }
}
