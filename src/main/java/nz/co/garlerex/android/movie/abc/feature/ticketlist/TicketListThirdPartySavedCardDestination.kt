/*
 * A TicketListDestination with the same ticket name, type code and optional loyalty id, plus a
 * list of saved-card view data.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

data class TicketListThirdPartySavedCardDestination(
    val ticketName: String,
    val ticketTypeCode: String,
    val loyaltyRecognitionId: String?,
    val cards: List<ThirdPartySavedCardViewData>
) : TicketListDestination()
