/*
 * Static helpers that build seat text for bookings. Seats are grouped with Seat.groupSeats into
 * groups, each with a row label and a number range. The groups are sorted with SeatGroupComparator
 * and joined with a delimiter. A group of one shows a single number and larger groups show
 * "from-to". Some variants wrap each group in the row and seat resource formats, and one writes
 * just the row label and numbers. The screen variants put the screen name first and join it to the
 * seats with booking_seat_separator.
 */
package nz.co.garlerex.android.movie.abc.formatting;

import android.text.TextUtils;
import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.comparators.IComparatorFactory;
import nz.co.garlerex.android.movie.abc.comparators.SeatGroupComparator;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.models.BookingDeliveryInfo;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.models.Session;

import unnamed.SeatInfo;

public class SeatDisplayFormatting {

    public static String getScreenAndSeatListForDisplay(StringResources res, Session session,
                                                        IComparatorFactory comparatorFactory) {
        // Uses booking_seat_separator both between the screen and the seats and between seat
        // groups.
        return getScreenAndSeatListForDisplay(res, session,
                res.getString(R.string.booking_seat_separator));
    }

    public static String getSeatForDisplay(StringResources res, SeatInfo seatInfo) {
        return res.getString(R.string.seat_format_row_seat, seatInfo.RowLabel,
                seatInfo.SeatLabelExcludingRow);
    }

    public static String getSeatListForDisplay(StringResources res, List<Seat> seats) {
        // Uses booking_seat_separator between seat groups.
        return getSeatListForDisplay(res, seats, res.getString(R.string.booking_seat_separator));
    }

    public static String getSeatListForDisplayWithoutTheWordsRowAndSeat(List<Seat> seats, String delim) {

        StringBuilder result = new StringBuilder();
        List<Seat.Group> groups = Seat.groupSeats(seats);
        Collections.sort(groups, new SeatGroupComparator());

        for (Seat.Group g : groups) {
            // separate seat groups
            if (result.length() > 0) {
                result.append(delim);
            }

            // check if seat number is a range
            String seatRange = String.valueOf(g.fromNumber);
            // For example, a group in row "C" from 5 to 7 with size 3 gives "C 5-7". A single seat
            // 5 gives "C 5".
            if (g.size() > 1) {
                seatRange += "-" + g.toNumber;
            }

            result.append(g.rowLabel);
            result.append(" ").append(seatRange);
        }

        return result.toString();
    }

    public static String getScreenAndSeatListForDisplay(StringResources res,
                                                        BookingDeliveryInfo deliveryInfo) {
        StringBuilder result = new StringBuilder();
        // An empty or null screen is left out.
        if (!TextUtils.isEmpty(deliveryInfo.getScreen())) {
            result.append(deliveryInfo.getScreen());
        }

        // The seat part needs both a row and a seat number. If either is missing, only the screen
        // is written.
        if (!TextUtils.isEmpty(deliveryInfo.getRow()) && !TextUtils.isEmpty(
                deliveryInfo.getSeatNumber())) {

            // separate screen and seat list
            if (result.length() > 0) {
                // The separator is written only if a screen came first, so the text never starts
                // with it.
                result.append(res.getString(R.string.booking_seat_separator));
            }

            result.append(res.getString(R.string.seat_format_row_seat,
                    deliveryInfo.getRow(), deliveryInfo.getSeatNumber()));
        }

        return result.toString();
    }

    public static String getSeatListForDisplay(StringResources res, List<Seat> unsortedSeats,
                                               String delim) {
        StringBuilder result = new StringBuilder();
        List<Seat.Group> groups = Seat.groupSeats(unsortedSeats);
        Collections.sort(groups, new SeatGroupComparator());

        for (Seat.Group g : groups) {
            // separate seat groups
            if (result.length() > 0) {
                result.append(delim);
            }

            // check if seat number is a range
            String seats = String.valueOf(g.fromNumber);
            if (g.size() > 1) {
                seats += "-" + g.toNumber;
            }

            // Groups of more than one seat use the plural format and single seats use the singular
            // one. Both receive the row label and the number text.
            result.append(res.getString(g.size() > 1
                    ? R.string.seat_format_row_seats
                    : R.string.seat_format_row_seat, g.rowLabel, seats));
        }

        return result.toString();
    }

    public static String getScreenAndSeatListForDisplay(StringResources res,
                                                        Session session,
                                                        String delim) {
        StringBuilder result = new StringBuilder();
        if (!TextUtils.isEmpty(session.getScreenName())) {
            result.append(session.getScreenName());
        }
        List<Seat> seats = session.getSeats();
        // A null or empty seat list leaves just the screen name, or an empty string if there is
        // none.
        if (seats != null && !seats.isEmpty()) {
            // separate screen and seat list
            if (result.length() > 0) {
                // Between the screen and the seats the fixed booking separator is used, while
                // delim is used only between seat groups.
                result.append(res.getString(R.string.booking_seat_separator));
            }
            result.append(getSeatListForDisplay(res, seats, delim));
        }

        return result.toString();
    }
}
