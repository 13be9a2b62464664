package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;

/**
 * How a booking's food and drink reaches the customer.
 */
public final class ConcessionItemDeliveryModeHelper {

    private static final int DELIVERY_OPTION_SEAT = 1;

    private ConcessionItemDeliveryModeHelper() {
    }

    /**
     * True when some of the booking's items are to be picked up at the counter rather than
     * delivered to the seat.
     */
    public static boolean includeItemsForPickUp(Booking booking) {
        if (booking.concessions == null) {
            return false;
        }
        for (BookingConcession concession : booking.concessions) {
            if (concession.deliveryOption != DELIVERY_OPTION_SEAT) {
                return true;
            }
        }
        return false;
    }
}
