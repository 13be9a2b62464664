/*
 * Declares the ticket type store: a BehaviorSubject that replays its latest list to new
 * subscribers, a Single fetch per session and cinema, single-ticket lookup, and put and clear.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

interface TicketTypeRepository {
    fun getAvailableTickets(): BehaviorSubject<List<TicketType>>

    fun clear()

    fun getAvailableTicketsSingle(
        sessionId: String,
        cinemaId: String,
        forceFreshData: Boolean,
        maxTicketsAllowed: Int,
        isLoggedIn: Boolean
    ): Single<List<TicketType>>

    fun getTicketType(
        sessionId: String,
        ticketTypeCode: String,
        areaCategoryCode: String? = null,
        areaNumber: String? = null
    ): TicketType?

    fun putTicketsForSession(sessionId: String, newTicketTypes: List<TicketType>)
}
