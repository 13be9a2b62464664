package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import org.jetbrains.annotations.NotNull;

import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;

import unnamed.FilmDetailsModel2;

/**
 * Pager contract exposing loading, tab and error state, plus deal loading and restoring earlier
 * selections.
 */
public interface ConcessionPagerViewModel {

    FilmDetailsModel2 getLoading();
    FilmDetailsModel2 getTabItems();
    FilmDetailsModel2 getErrorEvent();

    void loadDealsAndConcessions();

    void loadDeals();

    /**
     * Replaces the current selections with previousSelections.
     */
    void revertToPreviousSelections(@NotNull SelectedConcessions previousSelections);
}
