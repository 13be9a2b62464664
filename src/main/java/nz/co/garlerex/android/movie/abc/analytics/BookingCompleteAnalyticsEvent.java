/*
 * Reports the end of a booking with its flow, days booked in advance, ticket and concession
 * counts, and whether the customer was a loyalty member or a guest. FirebaseAnalyticsService turns
 * the event name into "booking_complete" and sends each of the five properties as a string
 * parameter.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BookingCompleteAnalyticsEvent implements VistaAnalyticsEvent {
    private final int bookedDaysAdvance;
    private final int concessionsCount;
    private final String flow;
    private final String loyaltyOrGuest;
    private final int ticketsCount;

    public BookingCompleteAnalyticsEvent(final String flow, final int bookedDaysAdvance,
            final int ticketsCount, final int concessionsCount, final String loyaltyOrGuest) {
        // Only the two string arguments are null-checked; the three counts are primitives and take
        // any int, including zero and negative values.
        Intrinsics.checkNotNullParameter(flow, "flow");
        Intrinsics.checkNotNullParameter(loyaltyOrGuest, "loyaltyOrGuest");
        this.flow = flow;
        this.bookedDaysAdvance = bookedDaysAdvance;
        this.ticketsCount = ticketsCount;
        this.concessionsCount = concessionsCount;
        this.loyaltyOrGuest = loyaltyOrGuest;
    }

    public final int getBookedDaysAdvance() {
        return this.bookedDaysAdvance;
    }

    public final int getConcessionsCount() {
        return this.concessionsCount;
    }

    public final String getFlow() {
        return this.flow;
    }

    public final String getLoyaltyOrGuest() {
        return this.loyaltyOrGuest;
    }

    @Override
    public String getName() {
        return "Booking Complete";
    }

    @Override
    public Map<String, Object> getProperties() {
        // The counts are boxed as Integers, and FirebaseAnalyticsService sends them as text. For
        // example, 3 tickets becomes the parameter "number_of_tickets" with the value "3". The key
        // "Loyalty Member or Guest" becomes "loyalty_member_or_guest".
        return MapsKt.mapOf(new Pair("Flow", this.flow),
                new Pair("Booked Days Advance", Integer.valueOf(this.bookedDaysAdvance)),
                new Pair("Number Of Tickets", Integer.valueOf(this.ticketsCount)),
                new Pair("Number Of Concessions", Integer.valueOf(this.concessionsCount)),
                new Pair("Loyalty Member or Guest", this.loyaltyOrGuest));
    }

    public final int getTicketsCount() {
        return this.ticketsCount;
    }
}
