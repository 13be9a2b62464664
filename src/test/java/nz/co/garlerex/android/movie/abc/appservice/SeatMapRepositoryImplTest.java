/*
 * Checks that seats picked on the map replace the ones the server allocated to a two-ticket order.
 * The test reads the session's seat map and collects the free seats, plus one sold seat, in the
 * area category of the first allocated seat. It sets the last two free seats on the order, checks
 * that the server accepts them and that the labels match after the data is fetched again. If a
 * sold seat exists, it then sends a mix of one free and one sold seat and expects a refusal. Two
 * helpers build SeatInfo values from map entries and list their labels in order.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.framework.service.responses.SetSelectedSeatsResponse;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.payments.PurchaseBase;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import org.junit.Test;

import unnamed.SeatInfo;
import unnamed.SeatMapArea;
import unnamed.SeatMapRow;
import unnamed.SeatMapSeat;
import unnamed.SeatStatus;

public class SeatMapRepositoryImplTest extends PurchaseBase {

    /** Seats picked on the map replace those the server allocated to the tickets; a sold seat is refused. */
    @Test
    public void pickedSeatsReplaceTheAllocatedOnes() {
        OrderState order = openOrder(2);
        SeatMapRepository repository = inject(SeatMapRepository.class);
        Theatre theatre = await(repository.getOrderSessionSeatData());
        // Taking the category from an allocated seat keeps the picks in the same area category as
        // the order's tickets.
        String category = order.getSelectedSeats().getSelectedSeats().get(0).AreaCategoryCode;
        List<SeatInfo> free = new ArrayList<>();
        SeatInfo sold = null;
        for (SeatMapArea area : theatre.Areas) {
            for (SeatMapRow row : area.Rows) {
                for (SeatMapSeat seat : row.Seats) {
                    if (seat.Status == SeatStatus.Empty && area.AreaCategoryCode.equals(category)) {
                        free.add(seatInfo(area, row, seat));
                    } else if (seat.Status == SeatStatus.Sold && area.AreaCategoryCode.equals(category)) {
                        // Each sold seat found overwrites the previous one, so the last sold seat
                        // in map order is kept.
                        sold = seatInfo(area, row, seat);
                    }
                }
            }
        }
        // Requires at least two free seats; with fewer, subList gets a negative start index and
        // throws. The result is a view onto free, not a separate list.
        List<SeatInfo> picked = free.subList(free.size() - 2, free.size());
        // Makes sure the picks differ from the allocation, so a pass really shows that the seats
        // were replaced.
        assertNotEquals(picked, order.getSelectedSeats().getSelectedSeats());
        order.getSelectedSeats().setSelectedSeats(new ArrayList<>(picked));
        SetSelectedSeatsResponse response = await(repository.setSeatsForOrder());
        assertEquals(ResultCode.OK, response.Result);
        // The seat data is fetched again before comparing, so the check follows a round trip
        // through the repository.
        await(repository.getOrderSessionSeatData());
        assertEquals(labels(picked), labels(order.getSelectedSeats().getSelectedSeats()));

        // sold stays null when no seat of the category is sold, and the refusal check is then
        // skipped.
        if (sold != null) {
            order.getSelectedSeats().setSelectedSeats(Arrays.asList(picked.get(0), sold));
            assertEquals(ResultCode.SeatsUnavailable, ((SetSelectedSeatsResponse) await(repository.setSeatsForOrder())).Result);
        }
    }

    /**
     * The last constructor argument is false for every seat built here. The position fields are
     * copied from the map seat onto the SeatInfo.
     */
    private static SeatInfo seatInfo(SeatMapArea area, SeatMapRow row, SeatMapSeat seat) {
        SeatInfo info = new SeatInfo(row.PhysicalName, seat.Id, area.AreaCategoryCode, false);
        info.AreaNumber = seat.Position.AreaNumber;
        info.RowIndex = seat.Position.RowIndex;
        info.ColumnIndex = seat.Position.ColumnIndex;
        return info;
    }

    /**
     * Keeps list order, so the assertEquals above also checks that the seats come back in the
     * order they were picked.
     */
    private static List<String> labels(List<SeatInfo> seats) {
        List<String> labels = new ArrayList<>();
        for (SeatInfo seat : seats) {
            labels.add(seat.SeatLabel);
        }
        return labels;
    }
}
