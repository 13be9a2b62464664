package nz.co.garlerex.android.movie.abc.models;

import java.util.ArrayList;
import java.util.List;

import unnamed.SeatInfo;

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
        if (selectedSeats == null) {
            return null;
        }
        List<SeatInfo> seatsForDelivery = new ArrayList<>();
        for (SeatInfo seat : selectedSeats) {
            if (seat != null && Boolean.TRUE.equals(seat.IsDeliverable)) {
                seatsForDelivery.add(seat);
            }
        }
        return seatsForDelivery;
    }

    public void clear() {
        selectedSeats = null;
    }
}
