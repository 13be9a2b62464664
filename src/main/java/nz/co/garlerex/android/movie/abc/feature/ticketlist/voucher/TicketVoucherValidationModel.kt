/*
 * A checked voucher's usable ticket type codes and its remaining redemption count.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.voucher

data class TicketVoucherValidationModel(
    val ticketTypeCodes: List<String>,
    val numberOfRedemptionsRemaining: Int
)
