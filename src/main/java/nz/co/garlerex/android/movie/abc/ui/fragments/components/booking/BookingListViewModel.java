/*
 * Source of booking-list results, with initial-load and refresh triggers.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import io.reactivex.Observable;

public interface BookingListViewModel {
    Observable getBookings();

    void refresh();

    void init();

}
