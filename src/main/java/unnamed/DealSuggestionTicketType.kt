/*
 * A ticket type code and its count, sent as TicketTypeCode and Quantity.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class DealSuggestionTicketType(
    @SerializedName("TicketTypeCode") val ticketTypeCode: String?,
    @SerializedName("Quantity") val quantity: Int
)
