/*
 * A vertical list that setRows builds from row specs. Each row gets a label, followed by one
 * hidden line per seat group in that row, prefixed with the group's area name when it has one.
 * Tapping a label passes that row's lines to onSeatRowClick, which flips them together. Calling
 * setRows again clears and rebuilds every view, so which rows were open is lost.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils.SeatUtils;

/**
 * A booking's seats by row. Each row shows its label; tapping it shows or hides the seats booked
 * in it.
 */
public class BookingDetailsSeatListContainer extends LinearLayout {

    public BookingDetailsSeatListContainer(Context context) {
        this(context, null);
    }

    public BookingDetailsSeatListContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setRows(List<BookingRowSpec> rows) {
        removeAllViews();
        for (BookingRowSpec rowSpec : rows) {
            TextView rowLabel = new TextView(getContext());
            rowLabel.setText(getContext().getString(R.string.delivery_seat_row) + " " + rowSpec.row);
            addView(rowLabel);
            // Collected per row, so that each label's click handler toggles only its own row's
            // lines.
            List<View> seatRows = new ArrayList<>();
            for (SeatUtils.RowLine rowLine : rowSpec.seats) {
                TextView seats = new TextView(getContext());
                String line = SeatUtils.formatRowLine(rowLine, " ");
                seats.setText(rowLine.areaName == null ? line : rowLine.areaName + ": " + line);
                seats.setVisibility(GONE);
                addView(seats);
                seatRows.add(seats);
            }
            rowLabel.setOnClickListener(view -> onSeatRowClick(this, rowSpec, seatRows, view));
        }
    }

    /**
     * Shows the row's seats when they are hidden, and hides them when shown.
     */
    public static void onSeatRowClick(BookingDetailsSeatListContainer container, BookingRowSpec rowSpec, List<View> seatRows, View view) {
        // The first line's visibility decides for the whole group, which keeps the lines in step;
        // GONE and INVISIBLE both count as hidden. With no lines, show is false and the loop does
        // nothing.
        boolean show = !seatRows.isEmpty() && seatRows.get(0).getVisibility() != VISIBLE;
        for (View seatRow : seatRows) {
            seatRow.setVisibility(show ? VISIBLE : GONE);
        }
        view.setContentDescription(container.getContext().getString(R.string.delivery_seat_row) + " " + rowSpec.row);
    }
}
