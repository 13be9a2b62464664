/*
 * Links one ticket, by its sequence number, to a new seat position.
 */
package nz.co.garlerex.android.framework.service.requests

data class SwapSeatsNewSeatData(
    val ticketSequenceNumber: Int,
    val newSeat: SwapSeatsNewSeatPositionData
)
