/*
 * Carries one voucher's details: its identifiers, three optional redemption groups, a status that
 * is never null and an optional validity window.
 */
package nz.co.garlerex.android.framework.service.responses

import org.joda.time.DateTime

data class GetVoucherDetailsResponse(
        val id: String?,
        val code: String?,
        val typeName: String?,
        val ticketRedemptions: TicketRedemptionInfo?,
        val paymentRedemptions: PaymentRedemptionInfo?,
        val miscellaneousRedemptions: MiscellaneousRedemptionInfo?,
        val status: VoucherStatus,
        val validFromDateTime: DateTime?,
        val expiryDateTime: DateTime?
)
