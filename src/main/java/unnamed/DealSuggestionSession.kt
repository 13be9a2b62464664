/*
 * A session and its chosen ticket types, sent as SessionId and TicketTypes.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class DealSuggestionSession(
    @SerializedName("SessionId") val sessionId: Int?,
    @SerializedName("TicketTypes") val ticketTypes: Array<DealSuggestionTicketType>?
)
