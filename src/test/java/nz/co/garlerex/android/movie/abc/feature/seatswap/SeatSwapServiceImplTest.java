/*
 * Tests moving one seat of a paid, two-seat booking through the seat swap service. The booking's
 * seat map is scanned for a free seat in the same area category as the first booked seat. A new
 * list swaps that seat in for the first one and keeps the second, and both lists go to swapSeats.
 * The booking is then reloaded, and its seat labels must include the new seat and not the old one.
 */
package nz.co.garlerex.android.movie.abc.feature.seatswap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.feature.payments.PurchaseBase;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.utils.BookingUtilsKt;

import org.junit.Test;

import unnamed.SeatMapArea;
import unnamed.SeatMapRow;
import unnamed.SeatMapSeat;
import unnamed.SeatStatus;

public class SeatSwapServiceImplTest extends PurchaseBase {

    /** One seat of a paid booking moves to a free seat of the same area; the booking then holds the new seat. */
    @Test
    public void aBookedSeatMovesToAFreeOne() {
        Booking booking = buyTickets(2);
        SeatSwapService swaps = inject(SeatSwapService.class);
        List<Seat> oldSeats = BookingUtilsKt.getAllocatedSeats(booking);
        assertEquals(2, oldSeats.size());
        Theatre theatre = await(swaps.getSeatMapForBooking(booking));

        Seat target = null;
        // Every area, row and seat is scanned; the target == null test keeps the first match. If
        // no free seat exists in that area category, target stays null.
        for (SeatMapArea area : theatre.Areas) {
            for (SeatMapRow row : area.Rows) {
                for (SeatMapSeat s : row.Seats) {
                    if (target == null && s.Status == SeatStatus.Empty && area.AreaCategoryCode.equals(oldSeats.get(0).getAreaCategoryCode())) {
                        // Built the same way as a booked seat: row name plus seat id as its name,
                        // with area and position copied from the map.
                        target = new Seat(row.PhysicalName + s.Id, area.Description, row.PhysicalName, s.Id, false);
                        target.setAreaCategoryCode(area.AreaCategoryCode);
                        target.setAreaNumber(s.Position.AreaNumber);
                        target.setRowIndex(s.Position.RowIndex);
                        target.setColumnIndex(s.Position.ColumnIndex);
                    }
                }
            }
        }
        // Order matters: index 0 of the new list replaces index 0 of the old list, and index 1
        // stays as it was.
        List<Seat> newSeats = new ArrayList<>();
        newSeats.add(target);
        newSeats.add(oldSeats.get(1));
        List<Seat> moved = await(swaps.swapSeats(oldSeats, newSeats, booking));
        // Only the changed seat comes back, so a single moved seat is expected.
        assertEquals(1, moved.size());

        Booking reloaded = await(inject(BookingsRepository.class).getSingleBooking(booking.vistaBookingId, booking.cinemaId, false, null));
        // Seats are compared by row label plus seat label, so a seat from the map matches the same
        // seat read from the booking.
        List<String> labels = new ArrayList<>();
        for (Seat seat : BookingUtilsKt.getAllocatedSeats(reloaded)) {
            labels.add(seat.getRowLabel() + seat.getSeatLabelExcludingRow());
        }
        assertTrue(labels.toString(), labels.contains(target.getRowLabel() + target.getSeatLabelExcludingRow()));
        assertTrue(labels.toString(), !labels.contains(oldSeats.get(0).getRowLabel() + oldSeats.get(0).getSeatLabelExcludingRow()));
    }
}
