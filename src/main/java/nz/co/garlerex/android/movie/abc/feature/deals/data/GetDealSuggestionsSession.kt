package nz.co.garlerex.android.movie.abc.feature.deals.data

import unnamed.DealSuggestionSession
import unnamed.DealSuggestionTicketType
import unnamed.TicketTypeEntity

/**
 * A session of the order and how many tickets of each type it holds, as a deal suggestion query
 * sends it.
 */
data class GetDealSuggestionsSession(
    var sessionId: Int? = null,
    var ticketTypes: Array<TicketTypeEntity>? = null
) {
    fun toApiModel() = DealSuggestionSession(
        sessionId,
        ticketTypes?.map { DealSuggestionTicketType(it.TicketTypeCode, it.Quantity ?: 0) }?.toTypedArray()
    )
}
