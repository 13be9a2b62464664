package nz.co.garlerex.android.movie.abc.feature.seatswap

import io.reactivex.Completable
import nz.co.garlerex.android.movie.abc.models.Seat

interface SeatSwapRepository {
    /**
     * Moves each ticket, by its sequence number, to the seat given for it.
     */
    fun swapSeats(seats: List<Seat>, vistaBookingId: String, cinemaId: String): Completable
}
