/*
 * Carries the analytics event named "Booking Add Food" with one property, the current flow. Its
 * property map goes to an IAnalyticsService such as FirebaseAnalyticsService, which sends it as
 * "booking_add_food" with a "flow" parameter.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BookingAddFoodAnalyticsEvent implements VistaAnalyticsEvent {
    private final String flow;

    public BookingAddFoodAnalyticsEvent(final String flow) {
        // Fails fast on a null flow, so the property map never holds a null value.
        Intrinsics.checkNotNullParameter(flow, "flow");
        this.flow = flow;
    }

    public final String getFlow() {
        return this.flow;
    }

    @Override
    public String getName() {
        return "Booking Add Food";
    }

    @Override
    public Map<String, Object> getProperties() {
        return MapsKt.mapOf(new Pair("Flow", this.flow));
    }
}
