/*
 * Holds the seats chosen for an order as a list that is null when nothing is chosen, and derives
 * the deliverable subset from it. setFromTheatre rebuilds the list from a theatre's area
 * categories. It uses seatAt to find each selected position on the theatre's seat map and label
 * it.
 */
package nz.co.garlerex.android.movie.abc.models;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.framework.model.seating.Theatre;
import unnamed.SeatAllocationArea;
import unnamed.SeatInfo;
import unnamed.SeatMapArea;
import unnamed.SeatMapRow;
import unnamed.SeatMapSeat;
import unnamed.SeatPosition;

/**
 * The seats picked on the seat map for the current order.
 */
public class SelectedSeats {

    private List<SeatInfo> selectedSeats;

    public List<SeatInfo> getSelectedSeats() {
        return selectedSeats;
    }

    public void setSelectedSeats(List<SeatInfo> selectedSeats) {
        this.selectedSeats = selectedSeats;
    }

    /**
     * The selected seats that food and drink can be delivered to; null when no seats are selected.
     */
    public List<SeatInfo> getSeatsForDelivery() {
        // No selection gives null, but a selection with no deliverable seats gives an empty list,
        // so callers can tell the two cases apart.
        if (selectedSeats == null) {
            return null;
        }
        List<SeatInfo> seatsForDelivery = new ArrayList<>();
        for (SeatInfo seat : selectedSeats) {
            // Null entries and a null IsDeliverable flag count as not deliverable.
            if (seat != null && Boolean.TRUE.equals(seat.IsDeliverable)) {
                seatsForDelivery.add(seat);
            }
        }
        return seatsForDelivery;
    }

    public void clear() {
        selectedSeats = null;
    }

    /**
     * Replaces the selection with the seats that the theatre's area categories say the order
     * holds, labelled from the theatre's rows; none held leaves no selection.
     */
    public void setFromTheatre(Theatre theatre) {
        List<SeatInfo> seats = new ArrayList<>();
        for (SeatAllocationArea category : theatre.AreaCategories) {
            // Categories with no selected positions are skipped.
            if (category.SelectedSeats == null) {
                continue;
            }
            for (SeatPosition position : category.SelectedSeats) {
                SeatInfo seat = seatAt(theatre, position, category);
                // A position with no matching map seat is dropped rather than added as null.
                if (seat != null) {
                    seats.add(seat);
                }
            }
        }
        // An empty result is stored as null, the same as after clear.
        selectedSeats = seats.isEmpty() ? null : seats;
    }

    private static SeatInfo seatAt(Theatre theatre, SeatPosition position, SeatAllocationArea category) {
        for (SeatMapArea area : theatre.Areas) {
            if (area.Number != position.AreaNumber) {
                continue;
            }
            for (int rowIndex = 0; rowIndex < area.Rows.size(); rowIndex++) {
                SeatMapRow row = area.Rows.get(rowIndex);
                for (SeatMapSeat mapSeat : row.Seats) {
                    if (mapSeat.Position != null && mapSeat.Position.equals(position)) {
                        // The first map seat whose position equals the selected one wins. The row
                        // label, seat id and area code come from the map, while the delivery flag
                        // comes from the category.
                        SeatInfo seat = new SeatInfo(row.PhysicalName, mapSeat.Id, area.AreaCategoryCode, category.IsInSeatDeliveryEnabled);
                        seat.AreaLabel = area.Description;
                        seat.AreaNumber = position.AreaNumber;
                        seat.RowIndex = position.RowIndex;
                        seat.ColumnIndex = position.ColumnIndex;
                        return seat;
                    }
                }
            }
        }
        return null;
    }
}
