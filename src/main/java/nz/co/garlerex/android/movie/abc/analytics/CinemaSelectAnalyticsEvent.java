/*
 * Carries the analytics event named "Cinema Select" with the flow as its only property.
 * FirebaseAnalyticsService logs it as "cinema_select" with a "flow" parameter.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CinemaSelectAnalyticsEvent implements VistaAnalyticsEvent {
    private final String flow;

    public CinemaSelectAnalyticsEvent(final String flow) {
        // Rejects a null flow here, so getProperties never returns a map that holds null.
        Intrinsics.checkNotNullParameter(flow, "flow");
        this.flow = flow;
    }

    public final String getFlow() {
        return this.flow;
    }

    @Override
    public String getName() {
        return "Cinema Select";
    }

    @Override
    public Map<String, Object> getProperties() {
        return MapsKt.mapOf(new Pair("Flow", this.flow));
    }
}
