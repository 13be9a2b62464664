/*
 * Groups a list of ticket-to-seat swaps into one request.
 */
package nz.co.garlerex.android.framework.service.requests

data class SwapSeatsRequest(val swaps: List<SwapSeatsNewSeatData>)
