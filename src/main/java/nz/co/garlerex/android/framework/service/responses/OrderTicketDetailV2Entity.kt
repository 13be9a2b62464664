/*
 * Holds one ticket line of an order as plain values, with amounts in integer cents, loyalty and
 * deal references, and package contents as child ticket and concession lists.
 */
package nz.co.garlerex.android.framework.service.responses

import unnamed.BookingFee

/**
 * Of all fields only bookingFee is nullable, so every other value must be present.
 */
data class OrderTicketDetailV2Entity(
    val ticketId: Int,
    val ticketTypeCode: String,
    val ticketCode: String,
    val description: String,
    val finalPriceInCents: Int,
    val originalPriceInCents: Int,
    val taxInCents: Int,
    val voucherBarcode: String,
    val loyaltyRecognitionId: String,
    val loyaltyRecognitionSequence: Int,
    val dealDefinitionId: String,
    val dealDescription: String,
    val dealSequence: Int,
    val isTicketPackage: Boolean,
    val childTickets: List<OrderChildTicketV2Entity>,
    val childConcessions: List<OrderPackageChildConcessionV2Entity>,
    val bookingStatus: Int,
    val bookingFee: BookingFee?,
    val savedInCents: Int
)
