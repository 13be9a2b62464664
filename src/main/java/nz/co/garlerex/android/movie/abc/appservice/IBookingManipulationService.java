/*
 * Copies missing details or seats from an origin booking into a target booking. Both methods
 * return a boolean, and seat copying takes a forceOverwrite flag.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import androidx.annotation.NonNull;

import nz.co.garlerex.android.movie.abc.models.Booking;

public interface IBookingManipulationService {

    boolean tryCopyMissingInfo(@NonNull Booking origin, @NonNull Booking target);

    boolean tryCopySeats(@NonNull Booking origin, @NonNull Booking target, boolean forceOverwrite);
}
