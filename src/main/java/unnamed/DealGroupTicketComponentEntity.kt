/*
 * Nullable fields describing one ticket component of a deal group.
 */
package unnamed

data class DealGroupTicketComponentEntity(
    val DiscountType: Int?,
    val DiscountValue: Int?,
    val TicketTypeCode: String?,
    val FilmCode: String?,
    val FormatCode: String?,
    val OrderedQuantity: Int?
)
