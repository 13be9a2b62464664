/*
 * Lists the row kinds of the ticket list. The margin decoration compares adapter view types
 * against ordinal values, so reordering these entries changes which int each kind maps to.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum TicketListItemType {
    VIEW_TYPE_TICKET_HEADER,
    VIEW_TYPE_ACCESSIBILITY,
    VIEW_TYPE_VOUCHER_ENTRY_ITEM,
    VIEW_TYPE_NORMAL_TICKET,
    VIEW_TYPE_TEASER_TICKET,
    VIEW_TYPE_THIRD_PARTY_TICKET,
    VIEW_TYPE_SUBSCRIPTION_TICKET,
    VIEW_TYPE_TICKET_FOOTER,
    VIEW_TYPE_TICKET_COUNTER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
