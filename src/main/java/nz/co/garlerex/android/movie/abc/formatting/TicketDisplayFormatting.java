/*
 * Turns a list of booked tickets into display text by grouping tickets that share a description
 * and ordering the groups alphabetically by description. getListForDisplay sums quantities per
 * description and formats one line per group. The StringResources overloads of
 * getTicketListForDisplay join those lines with a delimiter, which defaults to the
 * booking_ticket_separator resource. The Context overloads repeat the same grouping inline and
 * build the joined string by hand. getTicketPriceListForDisplay groups the same way but sums each
 * ticket's final price in cents and formats each total through the given CurrencyDisplayFormatter.
 */
package nz.co.garlerex.android.movie.abc.formatting;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.models.BookingTicket;

public class TicketDisplayFormatting
{
    /**
     * Returns an empty list, not null, when bookingTickets is null. Example: Adult x2, Child x1
     * and Adult x1 give two entries, Adult with 3 followed by Child with 1.
     */
    public static List<String> getListForDisplay(StringResources stringResources, List<BookingTicket> bookingTickets)
    {
        List<String> tickets = new ArrayList<>();
        if (bookingTickets != null)
        {
            // The description is the grouping key, so tickets with equal descriptions merge into
            // one count.
            HashMap<String, Integer> ticketDescriptionMap = new HashMap<>();

            for (BookingTicket bookingTicket : bookingTickets)
            {
                if (ticketDescriptionMap.containsKey(bookingTicket.getDescription()))
                    ticketDescriptionMap.put(bookingTicket.getDescription(), ticketDescriptionMap.get(bookingTicket.getDescription()) + bookingTicket.getQuantity());
                else
                    ticketDescriptionMap.put(bookingTicket.getDescription(), bookingTicket.getQuantity());
            }

            List<String> sortedList = new ArrayList<>(ticketDescriptionMap.keySet());
            // HashMap iteration order is unspecified, so the keys are sorted to give a stable
            // alphabetical order.
            Collections.sort(sortedList);
            for (int i = 0; i < sortedList.size(); i++)
            {
                String currentString = sortedList.get(i);
                // The count is passed before the description; the placeholders in the
                // booking_ticket_count resource decide how each appears.
                tickets.add(stringResources.getString(R.string.booking_ticket_count, ticketDescriptionMap.get(currentString), currentString));
            }
        }
        return tickets;
    }

    @Deprecated //Use getTicketListForDisplay(StringResources, List<BookingTicket>)
    public static String getTicketListForDisplay(Context context, List<BookingTicket> bookingTickets){
        // Delegates using the separator read from the same Context.
        return getTicketListForDisplay(context, bookingTickets, context.getString(R.string.booking_ticket_separator));
    }

    @Deprecated //Use getTicketListForDisplay(StringResources, List<BookingTicket>, String delimiter)
    public static String getTicketListForDisplay(Context context, List<BookingTicket> bookingTickets, String delimiter)
    {
        StringBuilder tickets = new StringBuilder();
        if (bookingTickets != null)
        {
            HashMap<String, Integer> ticketDescriptionMap = new HashMap<>();

            for (BookingTicket bookingTicket : bookingTickets)
            {
                if (ticketDescriptionMap.containsKey(bookingTicket.getDescription()))
                    ticketDescriptionMap.put(bookingTicket.getDescription(), ticketDescriptionMap.get(bookingTicket.getDescription()) + bookingTicket.getQuantity());
                else
                    ticketDescriptionMap.put(bookingTicket.getDescription(), bookingTicket.getQuantity());
            }

            List<String> sortedList = new ArrayList<>(ticketDescriptionMap.keySet());
            Collections.sort(sortedList);
            for (int i = 0; i < sortedList.size(); i++)
            {
                String currentString = sortedList.get(i);
                tickets.append(context.getString(R.string.booking_ticket_count, ticketDescriptionMap.get(currentString).toString(), currentString));
                // The delimiter goes only between entries, so there is no trailing separator, and
                // an empty grouping yields "".
                if (i != sortedList.size() - 1)
                    tickets.append(delimiter);
            }
        }
        return tickets.toString();
    }

    public static String getTicketListForDisplay(StringResources stringResources, List<BookingTicket> bookingTickets)
    {
        // Supplies the resource separator so callers without their own delimiter get the standard
        // join.
        String ticketString = stringResources.getString(R.string.booking_ticket_separator);
        return getTicketListForDisplay(stringResources, bookingTickets, ticketString);
    }

    public static String getTicketListForDisplay(StringResources stringResources, List<BookingTicket> bookingTickets, String delimiter)
    {
        // TextUtils.join places the delimiter between elements only; a null or empty ticket list
        // produces an empty string.
        return TextUtils.join(delimiter, getListForDisplay(stringResources, bookingTickets));
    }

    /**
     * Example: two Adult tickets whose chosen price is 1500 cents each produce one entry formatted
     * from 3000. Because the key set and sort match getListForDisplay, the price entries line up
     * in order with the quantity entries for the same tickets.
     */
    public static String getTicketPriceListForDisplay(List<BookingTicket> bookingTickets, CurrencyDisplayFormatter currencyDisplayFormatter, String currencyCode, String delimiter, Boolean excludeGST)
    {
        StringBuilder tickets = new StringBuilder();
        if (bookingTickets != null)
        {
            HashMap<String, Integer> ticketPriceMap = new HashMap<>();

            for (BookingTicket bookingTicket : bookingTickets)
            {
                int ticketPrice;
                // When excludeGST is false, the inclusive final price is summed; when true,
                // calculateFinalPriceInCents is used instead.
                if (!excludeGST) {
                    ticketPrice = bookingTicket.calculateFinalPriceInclusiveInCents();
                } else {
                    ticketPrice = bookingTicket.calculateFinalPriceInCents();
                }

                if (ticketPriceMap.containsKey(bookingTicket.getDescription())) {
                    ticketPriceMap.put(bookingTicket.getDescription(), ticketPriceMap.get(bookingTicket.getDescription()) + ticketPrice);
                } else {
                    ticketPriceMap.put(bookingTicket.getDescription(), ticketPrice);
                }
            }

            List<String> sortedList = new ArrayList<>(ticketPriceMap.keySet());
            Collections.sort(sortedList);
            // Each grouped total is formatted with the supplied currency code before it is
            // appended.
            for (int i = 0; i < sortedList.size(); i++)
            {
                String currentString = sortedList.get(i);
                currencyDisplayFormatter.formatCurrency(currencyCode, ticketPriceMap.get(currentString));
                tickets.append(currencyDisplayFormatter.formatCurrency(currencyCode, ticketPriceMap.get(currentString)));
                if (i != sortedList.size() - 1)
                    tickets.append(delimiter);
            }
        }
        return tickets.toString();
    }
}
