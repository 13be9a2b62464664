/*
 * Routes a two-argument change notification to one of three view-model handlers, picked by the
 * kind fixed at construction. Kind 0 passes two Integers to the calendar's selected-index handler,
 * and kind 1 passes two selection items to the delivery-option handler. Every other kind passes
 * two Strings to the search-text handler. The target is cast to the view model for its kind, so a
 * target and kind that do not match throw ClassCastException on the first change.
 */
package unnamed;

import nz.co.garlerex.android.movie.abc.feature.calendar.CalendarViewModel;
import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionPickupOrDeliverySelectionViewModel;
import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.SelectionItemListViewModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.SessionsViewModel;
import nz.co.garlerex.android.movie.abc.observables.ChangeEvent;

public final class ChangeDispatcher implements ChangeEvent.Listener {
    public final Object target;
    public final int kind;

    public ChangeDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object param1, Object param2) {
        switch (kind) {
            case 0: {
                CalendarViewModel.onSelectedIndexChanged((CalendarViewModel)this.target, (Integer)param1, (Integer)param2);
                return;
            }

            case 1: {
                ConcessionPickupOrDeliverySelectionViewModel.onDeliveryOptionChanged((ConcessionPickupOrDeliverySelectionViewModel)this.target, (SelectionItemListViewModel.SelectionItemViewModel)param1, (SelectionItemListViewModel.SelectionItemViewModel)param2);
                return;
            }

            // Any kind other than 0 or 1, including negative values, ends up here.
            default: {
                SessionsViewModel.onSearchTextChanged((SessionsViewModel)this.target, (String)param1, (String)param2);
            }
        }
    }
}
