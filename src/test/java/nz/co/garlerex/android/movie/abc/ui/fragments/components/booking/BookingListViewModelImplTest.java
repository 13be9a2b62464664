/*
 * Checks the purchases list view model and the ticket price formatter. The first test buys two
 * bookings and waits for the model's first successful result. The second formats a hand-built
 * ticket line with and without tax.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import static org.junit.Assert.assertEquals;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.payments.PurchaseBase;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter;
import nz.co.garlerex.android.movie.abc.formatting.TicketDisplayFormatting;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingTicket;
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
        // Emissions before the first one in the success state, such as loading states, are skipped
        // by the filter.
        ResultData<List<Booking>> shown = first(model.getBookings().filter(r -> ((ResultData<?>) r).getState() == ResultStateSuccess.INSTANCE));
        assertEquals(2, shown.getData().size());
        // The ids are compared as sets, so the order of the two rows is not asserted.
        assertEquals(java.util.Set.of(first.vistaBookingId, second.vistaBookingId),
                java.util.Set.of(shown.getData().get(0).vistaBookingId, shown.getData().get(1).vistaBookingId));
    }

    /** A booking's ticket prices, summed per ticket type, leave the tax out when asked to and keep it in otherwise. */
    @Test
    public void ticketPricesLeaveOutTheTaxWhenAsked() {
        BookingTicket adult = new BookingTicket();
        adult.description = "Adult";
        adult.quantity = 2;
        adult.priceInCents = 1000;
        adult.taxInCents = 150;
        CurrencyDisplayFormatter formatter = inject(CurrencyDisplayFormatter.class);
        // With true the tax is left out: 2 x 1000 = 2000 cents. With false, as the next line
        // shows, it is kept: 2 x (1000 + 150) = 2300 cents.
        assertEquals(formatter.formatCurrency(null, 2000), TicketDisplayFormatting.getTicketPriceListForDisplay(List.of(adult), formatter, null, ", ", true));
        assertEquals(formatter.formatCurrency(null, 2300), TicketDisplayFormatting.getTicketPriceListForDisplay(List.of(adult), formatter, null, ", ", false));
    }
}
