/*
 * Contract for the concessions pager: streams for loading state, tab items and errors, loading
 * deals with or without concessions, and restoring earlier selections.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import org.jetbrains.annotations.NotNull;

import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;

import io.reactivex.Observable;

public interface ConcessionPagerViewModel {

    Observable getLoading();
    Observable getTabItems();
    Observable getErrorEvent();

    void loadDealsAndConcessions();

    void loadDeals();

    void revertToPreviousSelections(@NotNull SelectedConcessions previousSelections);
}
