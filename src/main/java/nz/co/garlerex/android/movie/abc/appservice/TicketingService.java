/*
 * Single Rx operation that adds tickets and reports only completion or error.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import io.reactivex.Completable;

public interface TicketingService {
    Completable addTickets();
}
