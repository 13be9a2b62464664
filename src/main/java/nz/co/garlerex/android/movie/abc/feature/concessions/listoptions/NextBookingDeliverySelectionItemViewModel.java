/*
 * A delivery option tied to a booking. setBooking binds the booking's view model and makes the row
 * visible and selectable only while a booking is present.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.listoptions;

import nz.co.garlerex.android.movie.abc.feature.purchaselist.BookingItemContract;
import nz.co.garlerex.android.movie.abc.models.Booking;

/**
 * The option that delivers to the seats of the member's next booking, showing that booking. With
 * no booking the option can't be chosen.
 */
public class NextBookingDeliverySelectionItemViewModel extends DeliveryModeSelectionItemViewModel {
    private final BookingItemContract.ViewModel bookingViewModel;
    private Booking booking;

    public NextBookingDeliverySelectionItemViewModel(int deliveryOption, String title, String description, boolean selectable,
                                                     BookingItemContract.ViewModel bookingViewModel,
                                                     ConcessionDeliveryModeSelectionEvent event) {
        super(deliveryOption, title, description, selectable, event);
        this.bookingViewModel = bookingViewModel;
    }

    public BookingItemContract.ViewModel getBookingViewModel() {
        return bookingViewModel;
    }

    public Booking getBooking() {
        return booking;
    }

    /**
     * A null booking hides the row and makes it unselectable, overriding the value given to the
     * constructor. The booking view model is bound only for a non-null booking, so after a null it
     * keeps what it held before.
     */
    public void setBooking(Booking booking) {
        this.booking = booking;
        if (booking != null) {
            bookingViewModel.bind(booking);
        }
        setVisibility(booking != null);
        setSelectable(booking != null);
    }
}
