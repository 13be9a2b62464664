package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import unnamed.FilmDetailsModel2;

/**
 * init is used when the list starts and refresh on pull or resume.
 */
public interface BookingListViewModel {
    FilmDetailsModel2 getBookings();

    void refresh();

    void init();

}
