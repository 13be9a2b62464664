package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.models.Seat;

/**
 * Seats as they are shown on a booking: by row, and within a row by area, as runs of consecutive
 * numbers.
 */
public final class SeatUtils {

    private SeatUtils() {
    }

    /**
     * The seats of one row in one area, as groups of consecutive seats.
     */
    public static final class RowLine {
        @Nullable
        public final String areaName;
        public final List<Seat.Group> seatGroups;

        public RowLine(@Nullable String areaName, List<Seat.Group> seatGroups) {
            this.areaName = areaName;
            this.seatGroups = seatGroups;
        }

        public List<Seat.Group> getSeatGroups() {
            return seatGroups;
        }
    }

    /**
     * Row label to that row's lines, rows and lines in seat order; a seat with no row label goes
     * under "".
     */
    public static Map<String, List<RowLine>> prepareRowLineMap(@Nullable List<Seat> seats) {
        Map<String, Map<String, List<Seat.Group>>> groupsByRowAndArea = new LinkedHashMap<>();
        if (seats != null) {
            for (Seat.Group group : Seat.groupSeats(seats)) {
                String row = group.rowLabel == null ? "" : group.rowLabel;
                String area = areaOf(group, seats);
                Map<String, List<Seat.Group>> byArea = groupsByRowAndArea.get(row);
                if (byArea == null) {
                    byArea = new LinkedHashMap<>();
                    groupsByRowAndArea.put(row, byArea);
                }
                List<Seat.Group> groups = byArea.get(area);
                if (groups == null) {
                    groups = new ArrayList<>();
                    byArea.put(area, groups);
                }
                groups.add(group);
            }
        }
        Map<String, List<RowLine>> rowLines = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, List<Seat.Group>>> row : groupsByRowAndArea.entrySet()) {
            List<RowLine> lines = new ArrayList<>();
            for (Map.Entry<String, List<Seat.Group>> area : row.getValue().entrySet()) {
                lines.add(new RowLine(area.getKey().isEmpty() ? null : area.getKey(), area.getValue()));
            }
            rowLines.put(row.getKey(), lines);
        }
        return rowLines;
    }

    private static String areaOf(Seat.Group group, List<Seat> seats) {
        for (Seat seat : seats) {
            if (java.util.Objects.equals(seat.getRowLabel(), group.rowLabel)
                    && java.util.Objects.equals(seat.getSeatLabelExcludingRow(), group.fromNumber)) {
                return seat.getAreaName() == null ? "" : seat.getAreaName();
            }
        }
        return "";
    }

    /**
     * The seat numbers of a line: a single seat as its number, a run as "first-last", runs joined
     * by the separator; for example "4-6 9".
     */
    public static String formatRowLine(RowLine rowLine, String separator) {
        StringBuilder text = new StringBuilder();
        for (Seat.Group group : rowLine.seatGroups) {
            if (text.length() > 0) {
                text.append(separator);
            }
            text.append(group.fromNumber);
            if (group.size() > 1) {
                text.append('-').append(group.toNumber);
            }
        }
        return text.toString();
    }
}
