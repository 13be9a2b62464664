/*
 * Carries one ticket's details for a set-tickets request; every field is nullable and defaults to
 * null, so a caller can fill in only the fields it needs.
 */
package nz.co.garlerex.android.framework.service.requests

data class SetTicketsTicketDetail(
    val ticketTypeCode: String? = null,
    val priceInCents: Int? = null,
    val voucherBarcode: String? = null,
    val voucherBarcodePin: String? = null,
    val voucherAreaCategoryCode: String? = null,
    val bookingFeeOverrideInCents: Int? = null,
    val thirdPartyMemberScheme: SetTicketsThirdPartyMemberScheme? = null,
    val loyaltyRecognitionId: Int? = null,
    val loyaltyRecognitionSequence: Int? = null
)
