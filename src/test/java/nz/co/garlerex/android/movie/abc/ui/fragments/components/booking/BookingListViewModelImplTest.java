package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import static org.junit.Assert.assertEquals;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.payments.PurchaseBase;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.utils.ResultData;
import nz.co.garlerex.android.movie.abc.utils.ResultStateSuccess;

import org.junit.Test;

public class BookingListViewModelImplTest extends PurchaseBase {

    /** The purchases list shows the bookings made on this device, newest state from the server. */
    @Test
    public void thePurchasesListShowsTheBookingsMade() {
        Booking first = buyTickets(1);
        Booking second = buyTickets(2);
        BookingListViewModelImpl model = inject(BookingListViewModelImpl.class);
        model.init();
        ResultData<List<Booking>> shown = first(model.getBookings().filter(r -> ((ResultData<?>) r).getState() == ResultStateSuccess.INSTANCE));
        assertEquals(2, shown.getData().size());
        assertEquals(java.util.Set.of(first.vistaBookingId, second.vistaBookingId),
                java.util.Set.of(shown.getData().get(0).vistaBookingId, shown.getData().get(1).vistaBookingId));
    }
}
