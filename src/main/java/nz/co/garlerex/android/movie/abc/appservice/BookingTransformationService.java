/*
 * Reorders a list of booking items so that each tickets booking is followed by the concession
 * bookings linked to it, showing at most two linked concessions directly and folding the rest into
 * a filler item. A first pass splits the items into two insertion-ordered maps: non-concession
 * items keyed by their booking id, and linked-concession items grouped by the id of the booking
 * they link to. A second pass walks the first map in order, emits each item, and for tickets items
 * appends their date-sorted concessions, points each concession back at the tickets item and
 * removes the group from the second map. Concession groups whose linked id matches no tickets item
 * are left out of the result.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListItem;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListLinkedConcessionFiller;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListLinkedConcessionsItem;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListTicketsItem;
import nz.co.garlerex.android.movie.abc.comparators.BookingListItemSimpleDateComparator;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;

public class BookingTransformationService implements IBookingTransformationService {

    /**
     * Number of linked concessions shown directly under a tickets item before the rest move into a
     * filler.
     */
    private static final int MAX_SHOW_ITEM = 2;
    private final IBookingCollectionService bookingCollectionService;
    private final StringResources stringResources;

    @Inject
    public BookingTransformationService(IBookingCollectionService bookingCollectionService,
                                        StringResources stringResources) {
        this.bookingCollectionService = bookingCollectionService;
        this.stringResources = stringResources;
    }

    @Override
    public List<BookingListItem> rearrangeBookingsForLinkedConcessions(List<? extends BookingListItem> originalList) {
        LinkedHashMap<String, BookingListItem> ticketsAndPickupMap = new LinkedHashMap<>();
        LinkedHashMap<String, List<BookingListLinkedConcessionsItem>> linkedConcessionsMap = new LinkedHashMap<>();
        List<BookingListItem> rearrangedBookings = new ArrayList<>();

        // Transform the item list into the LinkedHashMap
        for (BookingListItem bookingListItem : originalList) {

            // Items without a booking are dropped from the result entirely.
            if (bookingListItem.getBooking() == null) {
                continue;
            }

            if (bookingListItem instanceof BookingListLinkedConcessionsItem) {
                BookingListLinkedConcessionsItem linkedConcessionsItem = (BookingListLinkedConcessionsItem) bookingListItem;
                // Groups concessions by the booking they link to, keeping the order in which each
                // group first appears.
                if (linkedConcessionsMap.containsKey(linkedConcessionsItem.getLinkedBookingId())) {
                    linkedConcessionsMap.get(linkedConcessionsItem.getLinkedBookingId()).add(linkedConcessionsItem);
                } else {
                    List<BookingListLinkedConcessionsItem> linkedConcessionsItemList = new ArrayList<>();
                    linkedConcessionsItemList.add(linkedConcessionsItem);
                    linkedConcessionsMap.put(linkedConcessionsItem.getLinkedBookingId(), linkedConcessionsItemList);
                }
            } else {
                // Keyed by booking id, so a later item with a duplicate id replaces the earlier
                // value but keeps the earlier item's position in iteration order.
                ticketsAndPickupMap.put(bookingListItem.getBooking().vistaBookingId, bookingListItem);
            }
        }

        for (BookingListItem itemInNewList : ticketsAndPickupMap.values()) {
            rearrangedBookings.add(itemInNewList);

            // Only tickets items get concessions attached; any other item stays in place with
            // nothing after it.
            if (!(itemInNewList instanceof BookingListTicketsItem)) {
                continue;
            }

            BookingListTicketsItem ticketsItem = (BookingListTicketsItem) itemInNewList;
            if (linkedConcessionsMap.containsKey(ticketsItem.getBooking().vistaBookingId)) {
                List<BookingListLinkedConcessionsItem> linkedConcessionsItemList = linkedConcessionsMap.get(ticketsItem.getBooking().vistaBookingId);

                // Sorts the group in place, so the same sorted list is the one stored on the
                // tickets item further down.
                Collections.sort(linkedConcessionsItemList, new BookingListItemSimpleDateComparator());

                // With two or fewer concessions, each matching one is shown and no filler is
                // added.
                if (linkedConcessionsItemList.size() <= MAX_SHOW_ITEM) {
                    // two items or fewer, don't show a filler
                    for (BookingListLinkedConcessionsItem concessionsItem : linkedConcessionsItemList) {
                        if (ticketsItem.getBooking().vistaBookingId.equals(concessionsItem.getLinkedBookingId())) {
                            rearrangedBookings.add(concessionsItem);
                        }
                    }
                } else if (linkedConcessionsItemList.size() > 0) {
                    // With five concessions, for example, indexes 0 and 1 are shown here and
                    // indexes 2 to 4 go into the filler's list.
                    for (int i = 0; i < MAX_SHOW_ITEM; i++) {
                        rearrangedBookings.add(linkedConcessionsItemList.get(i));
                    }

                    ArrayList<BookingListItem> concessionsAfterFiller = new ArrayList<>();
                    for (int i = MAX_SHOW_ITEM; i < linkedConcessionsItemList.size(); i++) {
                        concessionsAfterFiller.add(linkedConcessionsItemList.get(i));
                    }
                    // There will always be more concession bookings
                    BookingListLinkedConcessionFiller filler = new BookingListLinkedConcessionFiller(linkedConcessionsItemList.get(1).getBooking(), bookingCollectionService, concessionsAfterFiller, stringResources);
                    // The filler is built from the second shown concession's booking, holds the
                    // hidden concessions, and is tied to the same tickets item as the concessions.
                    filler.setTicketsItem(ticketsItem);
                    rearrangedBookings.add(filler);
                }

                // The full sorted group, including concessions hidden behind the filler, is stored
                // on the tickets item.
                ticketsItem.setLinkedConcessionsItemList(linkedConcessionsItemList);

                // Set all of them the same ticketItem
                for (BookingListLinkedConcessionsItem concessionsItem : linkedConcessionsItemList) {
                    concessionsItem.setTicketsItem(ticketsItem);
                }

                // Handled groups are removed, leaving only those whose linked booking has no
                // tickets item in the list.
                linkedConcessionsMap.remove(ticketsItem.getBooking().vistaBookingId);
            }
        }

        return rearrangedBookings;
    }
}
