package nz.co.garlerex.android.movie.abc.predicates;

import com.google.common.base.Predicate;

import java.util.Objects;

import nz.co.garlerex.android.movie.abc.models.Booking;

/**
 * Keeps the bookings of one loyalty member; a null member keeps the bookings made without one.
 */
public class MemberBookingPredicate implements Predicate<Booking> {

    private final String loyaltyMemberId;

    public MemberBookingPredicate(String loyaltyMemberId) {
        this.loyaltyMemberId = loyaltyMemberId;
    }

    @Override
    public boolean apply(Booking booking) {
        return booking != null && Objects.equals(loyaltyMemberId, booking.loyaltyMemberId);
    }
}
