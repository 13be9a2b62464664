/*
 * Holds a booked seat's display labels and, set later, its place on the seat map and its ticket
 * number. It also groups seats into runs of consecutive numbers in one row. groupSeats sorts a
 * copy with SeatComparator and then walks it once. At each seat, the last Group decides through
 * takes whether the seat extends it or starts a new group. All fields take part in equality and
 * hashing.
 */
package nz.co.garlerex.android.movie.abc.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A booked seat: its labels for display and its position in the seat map.
 */
public class Seat {

    private String seatLabel;
    private String areaName;
    private String rowLabel;
    private String seatLabelExcludingRow;
    private boolean deliverable;
    private String areaCategoryCode;
    private Integer areaNumber;
    private Integer rowIndex;
    private Integer columnIndex;
    /**
     * The boxed map position and ticket number stay null until their setters run; only the
     * constructor's fields are set at creation.
     */
    private Integer ticketSequenceNumber;

    public Seat(String seatLabel) {
        // Only the combined label is known here: the area, row and seat-only labels stay null, and
        // the seat is not deliverable.
        this(seatLabel, null, null, null, false);
    }

    public Seat(String seatLabel, String areaName, String rowLabel, String seatLabelExcludingRow, Boolean deliverable) {
        this.seatLabel = seatLabel;
        this.areaName = areaName;
        this.rowLabel = rowLabel;
        this.seatLabelExcludingRow = seatLabelExcludingRow;
        // A null flag counts as not deliverable.
        this.deliverable = deliverable != null && deliverable;
    }

    public String getSeatLabel() {
        return seatLabel;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getRowLabel() {
        return rowLabel;
    }

    public String getSeatLabelExcludingRow() {
        return seatLabelExcludingRow;
    }

    public boolean isDeliverable() {
        return deliverable;
    }

    public String getAreaCategoryCode() {
        return areaCategoryCode;
    }

    public void setAreaCategoryCode(String areaCategoryCode) {
        this.areaCategoryCode = areaCategoryCode;
    }

    public Integer getAreaNumber() {
        return areaNumber;
    }

    public void setAreaNumber(Integer areaNumber) {
        this.areaNumber = areaNumber;
    }

    public Integer getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(Integer rowIndex) {
        this.rowIndex = rowIndex;
    }

    public Integer getColumnIndex() {
        return columnIndex;
    }

    public void setColumnIndex(Integer columnIndex) {
        this.columnIndex = columnIndex;
    }

    public Integer getTicketSequenceNumber() {
        return ticketSequenceNumber;
    }

    public void setTicketSequenceNumber(Integer ticketSequenceNumber) {
        this.ticketSequenceNumber = ticketSequenceNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Seat)) {
            return false;
        }
        Seat other = (Seat) o;
        return deliverable == other.deliverable
                && Objects.equals(seatLabel, other.seatLabel)
                && Objects.equals(areaName, other.areaName)
                && Objects.equals(rowLabel, other.rowLabel)
                && Objects.equals(seatLabelExcludingRow, other.seatLabelExcludingRow)
                && Objects.equals(areaCategoryCode, other.areaCategoryCode)
                && Objects.equals(areaNumber, other.areaNumber)
                && Objects.equals(rowIndex, other.rowIndex)
                && Objects.equals(columnIndex, other.columnIndex)
                && Objects.equals(ticketSequenceNumber, other.ticketSequenceNumber);
    }

    @Override
    public int hashCode() {
        return Objects.hash(seatLabel, areaName, rowLabel, seatLabelExcludingRow, deliverable, areaCategoryCode,
                areaNumber, rowIndex, columnIndex, ticketSequenceNumber);
    }

    /**
     * Seats side by side in one row, numbered fromNumber to toNumber.
     */
    public static class Group {
        public final String rowLabel;
        public final String fromNumber;
        /**
         * Not final: add moves it to the latest seat's label, while fromNumber keeps the first
         * seat's label.
         */
        public String toNumber;
        private final List<Seat> seats = new ArrayList<>();

        /**
         * Package-private, so groups are made only inside this class, each starting with one seat.
         * That keeps size at least 1, so seats.get(0) in takes always exists.
         */
        Group(Seat first) {
            rowLabel = first.getRowLabel();
            fromNumber = first.getSeatLabelExcludingRow();
            toNumber = fromNumber;
            seats.add(first);
        }

        public int size() {
            return seats.size();
        }

        boolean takes(Seat seat) {
            // The row labels must match, and the area must equal the first seat's area; nulls
            // match only nulls.
            if (!Objects.equals(rowLabel, seat.getRowLabel()) || !Objects.equals(seats.get(0).getAreaName(), seat.getAreaName())) {
                return false;
            }
            try {
                // A seat joins only when its number is exactly one past the current end. With
                // toNumber "5", seat "6" joins and "7" does not. A null or non-numeric label on
                // either side fails the parse, so that seat never joins.
                return Integer.parseInt(seat.getSeatLabelExcludingRow().trim()) == Integer.parseInt(toNumber.trim()) + 1;
            } catch (NullPointerException | NumberFormatException notNumbered) {
                return false;
            }
        }

        void add(Seat seat) {
            seats.add(seat);
            toNumber = seat.getSeatLabelExcludingRow();
        }
    }

    /**
     * The seats in groups of consecutive numbers in the same row, in row and seat order.
     */
    public static List<Group> groupSeats(List<Seat> seats) {
        // Sorts a copy, leaving the caller's list in its own order.
        List<Seat> sorted = new ArrayList<>(seats);
        Collections.sort(sorted, new nz.co.garlerex.android.movie.abc.comparators.SeatComparator());
        List<Group> groups = new ArrayList<>();
        for (Seat seat : sorted) {
            Group last = groups.isEmpty() ? null : groups.get(groups.size() - 1);
            // Only the last group is tried, so a seat joins a run only when the sort puts it right
            // after that run's end. For example, sorted seats A5, A6 and A8 in one area give two
            // groups: 5 to 6, and 8.
            if (last != null && last.takes(seat)) {
                last.add(seat);
            } else {
                groups.add(new Group(seat));
            }
        }
        return groups;
    }
}
