/*
 * Checks ticket types against the current order, and adds tickets to it or removes them. Each add
 * method returns a TicketValidationResult. countAllTickets selects whether each ticket type counts
 * as its full number of tickets or as one.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

public interface TicketValidationService {
    TicketValidationResult addThirdPartyTicketToOrder(TicketType ticketTypeToAdd, final String barcode, boolean countAllTickets);

    TicketValidationResult addTicketToOrder(TicketType ticketTypeToAdd, boolean countAllTickets);

    /**
     * Each Pair holds a candidate ticket type and its voucher code.
     */
    TicketValidationResult addVoucherTicketToOrder(List<Pair> voucherTicketTypes, final String barcode, final String pin, boolean countAllTickets);

    TicketValidationResult getValidationResult(TicketType ticketType, boolean countAllTickets);

    /**
     * Results are keyed by each ticket type's unique id.
     */
    Map<String, TicketValidationResult> getValidationResultsForTicketTypes(List<TicketType> ticketTypes, boolean countAllTickets);

    void removeTicketFromOrder(TicketType ticketTypeToRemove);
}
