package nz.co.garlerex.android.movie.abc.ui.views;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils.SeatUtils;

/**
 * A row of a booking's seats and the lines of seats booked in it.
 */
public class BookingRowSpec {

    public final String row;
    public final List<SeatUtils.RowLine> seats;

    public BookingRowSpec(String row, List<SeatUtils.RowLine> seats) {
        this.row = row == null ? "" : row;
        this.seats = seats == null ? new ArrayList<>() : seats;
    }
}
