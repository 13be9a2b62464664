package nz.co.garlerex.android.movie.abc.feature.order

/**
 * One ticket as the server holds it in the order.
 */
data class OrderTicketDetail(
    val id: String,
    val ticketTypeCode: String,
    val priceInCents: Int,
    val barcode: String?,
    val loyaltyRecognitionId: String?,
    val dealDefinitionId: String?,
    val savedInCents: Int?
)
