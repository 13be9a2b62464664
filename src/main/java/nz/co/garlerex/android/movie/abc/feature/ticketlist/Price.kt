package nz.co.garlerex.android.movie.abc.feature.ticketlist

import java.math.BigDecimal

/**
 * One price band of a ticket: money in cents and loyalty points, in a balance type.
 */
data class Price(
    val money: BigDecimal?,
    val points: BigDecimal?,
    val balanceTypeId: String?,
    val isDefaultBalanceType: Boolean?
) {
    val hasNoPointsCost: Boolean
        get() = points == null || points.signum() == 0
}
