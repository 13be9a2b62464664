/*
 * Contract for storing tickets and reading them per order, either as a cached list or through an
 * Observable stream; the interface itself sets no caching or threading rules.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import java.util.List;

import io.reactivex.Observable;

public interface TicketRepository {
    void addTicket(Ticket ticket);

    void addTickets(List<Ticket> list);

    void clearAllTickets();

    void clearAllTicketsForOrder(String str);

    List<Ticket> getCachedTicketsByOrderId(String str);

    Observable getTicketListByOrderIdObservable();

    void removeTicket(Ticket ticket);

    void removeTickets(List<Ticket> list);
}
