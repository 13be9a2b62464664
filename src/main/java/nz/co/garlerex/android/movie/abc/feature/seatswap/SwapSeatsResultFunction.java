/*
 * Maps the booking reloaded after a swap to the list of seats that were posted, so the swap result
 * reports those seats rather than anything read from the booking.
 */
package nz.co.garlerex.android.movie.abc.feature.seatswap;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Seat;

import unnamed.CollectionHelpers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SwapSeatsResultFunction extends Lambda implements Function1 {
    final List<Seat> seatsToSwap;

    @Override
    public /* bridge */ Object invoke(Object input) {
        return invoke((Booking) input);
    }

    public final List<Seat> invoke(Booking it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Apart from the null check the booking is not used; the result comes from the seats
        // captured when the function was built.
        return CollectionHelpers.toList(seatsToSwap);
    }

    SwapSeatsResultFunction(List<Seat> seatsToSwap) {
        super(1);
        this.seatsToSwap = seatsToSwap;
    }
}
