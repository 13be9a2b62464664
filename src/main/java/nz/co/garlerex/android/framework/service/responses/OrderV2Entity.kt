/*
 * Holds one order's totals as integer cent amounts together with its session, concession and
 * booking-fee lists, compared field by field as a data class.
 */
package nz.co.garlerex.android.framework.service.responses

data class OrderV2Entity(
    val cinemaId: String,
    val userSessionId: String,
    val orderTotalValueInCents: Int,
    val taxValueInCents: Int,
    val bookingFeeTotalValueInCents: Int,
    val bookingFeeTaxValueInCents: Int,
    val ticketFeeTotalValueInCents: Int,
    val loyaltyPointsPayableValueInCents: Int,
    val sessions: List<OrderSessionV2Entity>,
    val concessions: List<OrderConcessionV2Entity>,
    val bookingFees: List<OrderBookingFeeV2Entity>
)
