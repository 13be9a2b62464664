/*
 * Opens an order with two tickets and checks that a held seat does not show as empty in the seat
 * layout. It then sets the order's timeout two seconds ahead and resumes the timer. After three
 * seconds of main looper time the order's tickets must be gone. The seat layout is then polled
 * until the held seat reads as empty.
 */
package nz.co.garlerex.android.movie.abc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.movie.abc.appservice.SeatMapRepository;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.feature.payments.PurchaseBase;

import org.joda.time.DateTime;
import org.junit.Test;

import unnamed.SeatInfo;
import unnamed.SeatMapArea;
import unnamed.SeatMapRow;
import unnamed.SeatMapSeat;
import unnamed.SeatStatus;

public class OrderTimeoutTest extends PurchaseBase {

    /** When the order's time runs out it is emptied and cancelled on the server, which frees its seats. */
    @Test
    public void aTimedOutOrderIsCancelled() {
        OrderState order = openOrder(2);
        String cinemaId = order.getCinemaId();
        String sessionId = order.getTicketingSessionId();
        SeatInfo held = order.getSelectedSeats().getSelectedSeats().get(0);
        SeatMapRepository seats = inject(SeatMapRepository.class);
        // A status other than Empty here shows the seat is held, so the Empty reading later comes
        // from the timeout.
        assertNotEquals(SeatStatus.Empty, statusOf(await(seats.getSeatLayout(cinemaId, sessionId, sessionId)), held));

        order.setOrderTimeOutDateTime(DateTime.now().plusSeconds(2));
        assertNotNull(OrderTimeout.resumeTimer(null, order, inject(PaymentSettings.class), null, null, false));
        // Three seconds of looper time pass the two second deadline set above, so the timer's work
        // runs within this call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(order.getSelectedTickets().isEmpty());

        SeatStatus status = null;
        // Reads the layout up to 50 times with 100 ms of looper time between reads, about 5
        // seconds, and stops at the first Empty status.
        for (int i = 0; i < 50 && status != SeatStatus.Empty; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            status = statusOf(await(seats.getSeatLayout(cinemaId, sessionId, sessionId)), held);
        }
        assertEquals(SeatStatus.Empty, status);
    }

    /**
     * Scans every area, row and seat for the one whose area number, row index and column index all
     * match. It returns null when none does, so a seat that is not found never counts as Empty.
     */
    private static SeatStatus statusOf(Theatre theatre, SeatInfo seat) {
        for (SeatMapArea area : theatre.Areas) {
            for (SeatMapRow row : area.Rows) {
                for (SeatMapSeat s : row.Seats) {
                    if (s.Position.AreaNumber == seat.AreaNumber && s.Position.RowIndex == seat.RowIndex
                            && s.Position.ColumnIndex == seat.ColumnIndex) {
                        return s.Status;
                    }
                }
            }
        }
        return null;
    }
}
