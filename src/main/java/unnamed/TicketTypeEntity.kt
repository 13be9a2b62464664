/*
 * Mutable ticket type code and integer quantity, both defaulting to null.
 */
package unnamed

data class TicketTypeEntity(
    var TicketTypeCode: String? = null,
    var Quantity: Int? = null
) {
    override fun toString(): String {
        return "GetDealSuggestionsSessionTicketTypeEntity(TicketTypeCode=$TicketTypeCode, Quantity=$Quantity)"
    }
}
