/*
 * Rearranges a list of booking list items around linked concessions; it accepts a list of any
 * BookingListItem subtype and returns a List of BookingListItem.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import java.util.List;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListItem;

public interface IBookingTransformationService {

    List<BookingListItem> rearrangeBookingsForLinkedConcessions(List<? extends BookingListItem> originalList);
}
