/*
 * Fills gaps in one Booking from another copy of the same booking, matched by vistaBookingId. Only
 * the target is changed. Seats are copied into the target's session, and the order comment is
 * copied only when the target has none. The Boolean results tell the caller whether anything
 * changed.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import android.text.TextUtils;
import androidx.annotation.NonNull;

import java.util.ArrayList;

import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Session;

public class BookingManipulationService implements IBookingManipulationService {

    @Override
    public boolean tryCopyMissingInfo(@NonNull final Booking origin, @NonNull final Booking target) {
        if (!origin.vistaBookingId.equals(target.vistaBookingId)) {
            return false;
        }

        // Seats are tried first and their result is kept, so the method returns true if either the
        // seats or the comment were copied.
        boolean copiedSeats = tryCopySeats(origin, target, false);

        // An existing target comment is never overwritten, and an empty origin comment is never
        // copied over.
        if (!TextUtils.isEmpty(target.orderComment))
            return copiedSeats;

        if (TextUtils.isEmpty(origin.orderComment))
            return copiedSeats;

        target.orderComment = origin.orderComment;
        return true;
    }

    @Override
    public boolean tryCopySeats(@NonNull final Booking origin, @NonNull final Booking target, boolean forceOverwrite) {
        if (!origin.vistaBookingId.equals(target.vistaBookingId)) {
            return false;
        }

        if (origin.sessions == null || origin.sessions.isEmpty()) {
            return false;
        }

        Session sourceSession = origin.getSession(null);
        if (sourceSession.getSeats() == null || sourceSession.getSeats().isEmpty()) {
            return false;
        }

        Session session = target.getSession(null);
        if (session == null) {
            return false;
        }

        // Without forceOverwrite, seats go only into a session that has none. The target gets a
        // new list, so later changes to either list do not affect the other, but the seat objects
        // themselves are shared.
        if (forceOverwrite || session.getSeats() == null || session.getSeats().isEmpty()) {
            session.setSeats(new ArrayList<>(sourceSession.getSeats()));
            return true;
        }
        return false;
    }
}
