/*
 * Holds one child ticket of an order response, with prices and tax in integer cents and deal
 * details.
 */
package nz.co.garlerex.android.framework.service.responses

data class OrderChildTicketV2Entity(
    val ticketTypeCode: String,
    val ticketCode: String,
    val description: String,
    val finalPriceInCents: Int,
    val originalPriceInCents: Int,
    val taxInCents: Int,
    val dealDefinitionId: String,
    val dealDescription: String
)
