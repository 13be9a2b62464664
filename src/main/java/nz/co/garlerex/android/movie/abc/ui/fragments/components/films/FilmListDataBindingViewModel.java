package nz.co.garlerex.android.movie.abc.ui.fragments.components.films;

import nz.co.garlerex.android.movie.abc.observables.ObservableBoolean;

/**
 * What a film list layout binds to: which of the list, empty and loading views show, and the
 * pull-to-refresh state.
 */
public interface FilmListDataBindingViewModel {

    ObservableBoolean getEmptyViewVisible();

    ObservableBoolean getListIsVisible();

    ObservableBoolean getLoadingViewVisible();

    ObservableBoolean getSwipeLayoutRefreshing();

    void refresh();
}
