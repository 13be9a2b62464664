/*
 * Holds four nullable strings for a child ticket, with the quantity also kept as text, and
 * toString prints each field.
 */
package unnamed

data class ChildTicketConnect(
    val Description: String?,
    val DescriptionAlt: String?,
    val TicketTypeCode: String?,
    val Quantity: String?
    ) {
    override fun toString(): String {
        return "ChildTicketConnectEntity(Description=$Description, DescriptionAlt=$DescriptionAlt, " +
                "TicketTypeCode=$TicketTypeCode, Quantity=$Quantity)"
    }
}
