/*
 * Turns domain seats into a swap request and sends it to the REST API as a Completable. The
 * mapping runs inside Completable.defer, so nothing is built or checked until subscription, and a
 * missing field surfaces as an error of that Completable instead of a throw at call time.
 */
package nz.co.garlerex.android.movie.abc.feature.seatswap

import com.google.inject.Inject
import io.reactivex.Completable
import nz.co.garlerex.android.framework.service.requests.SwapSeatsNewSeatData
import nz.co.garlerex.android.framework.service.requests.SwapSeatsNewSeatPositionData
import nz.co.garlerex.android.framework.service.requests.SwapSeatsRequest
import nz.co.garlerex.android.movie.abc.models.Seat
import nz.co.garlerex.android.movie.abc.service.restdata.RestDataV2Api

class SeatSwapRepositoryImpl @Inject constructor(
    private val restDataV2Api: RestDataV2Api
) : SeatSwapRepository {

    /**
     * A seat without a ticket sequence number or a full position cannot be swapped to, so the
     * swap fails before anything is sent.
     */
    override fun swapSeats(seats: List<Seat>, vistaBookingId: String, cinemaId: String): Completable =
        Completable.defer {
            // Each seat becomes one entry, in list order, pairing its ticket sequence number with
            // its area, row and column.
            val swaps = seats.map { seat ->
                SwapSeatsNewSeatData(
                    requireNotNull(seat.ticketSequenceNumber) { "seat has no ticket sequence number" },
                    SwapSeatsNewSeatPositionData(
                        requireNotNull(seat.areaNumber) { "seat has no area number" },
                        requireNotNull(seat.rowIndex) { "seat has no row index" },
                        requireNotNull(seat.columnIndex) { "seat has no column index" }
                    )
                )
            }
            // The API takes cinemaId before the booking id, the reverse of this method's
            // parameters.
            restDataV2Api.swapSeats(SwapSeatsRequest(swaps), cinemaId, vistaBookingId)
        }
}
