/*
 * Buys two tickets, sets up the booking confirmation view model with that booking's id, then idles
 * the main looper until the model's rows hold a tickets row, and checks the ticket, cinema and
 * screen text against the purchase.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import nz.co.garlerex.android.movie.abc.feature.payments.PurchaseBase;
import nz.co.garlerex.android.movie.abc.models.Booking;

import org.junit.Test;

public class BookingConfirmationViewModelTest extends PurchaseBase {

    /** The confirmation of a paid booking shows its cinema, screen and tickets. */
    @Test
    public void aPaidBookingShowsItsTickets() {
        Booking booking = buyTickets(2);
        IBookingConfirmationViewModel model = inject(IBookingConfirmationViewModel.class);
        model.setup(booking.vistaBookingId);
        TicketsViewModel tickets = null;
        CinemaInformationViewModel cinema = null;
        // Polls for at most 20 seconds, idling the main looper 10 ms each round. The loop stops as
        // soon as a tickets row is seen, so the cinema row may still be null here, and the
        // assertion below then fails with the rows printed.
        for (long end = System.currentTimeMillis() + 20_000; tickets == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            for (Object row : model.getRowModels()) {
                tickets = row instanceof TicketsViewModel ? (TicketsViewModel) row : tickets;
                cinema = row instanceof CinemaInformationViewModel ? (CinemaInformationViewModel) row : cinema;
            }
        }
        assertTrue(String.valueOf(model.getRowModels()), tickets != null && cinema != null);
        assertTrue(tickets.getTickets().get(), tickets.getTickets().get().startsWith("2 x Adult"));
        assertEquals("Harbour Street", cinema.getCinemaName().get());
        // the screen is the one of the session bought, which depends on the hour the test runs
        assertTrue(cinema.getScreenAndSeats().get(), cinema.getScreenAndSeats().get().contains(booking.sessions.get(0).getScreenName()));
    }
}
