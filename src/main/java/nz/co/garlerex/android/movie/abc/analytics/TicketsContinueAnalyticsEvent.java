/*
 * Produces the "Tickets Continue" analytics event, whose single property is the flow given at
 * construction. The flow is null-checked there, and getProperties rebuilds a one-entry map from it
 * on each call.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TicketsContinueAnalyticsEvent implements VistaAnalyticsEvent {
    private final String flow;

    public TicketsContinueAnalyticsEvent(String flow) {
        Intrinsics.checkNotNullParameter(flow, "flow");
        this.flow = flow;
    }

    public final String getFlow() {
        return this.flow;
    }

    @Override // nz.co.garlerex.android.movie.abc.analytics.VistaAnalyticsEvent
    public String getName() {
        // The name is returned as a literal rather than from a stored field, so this class keeps
        // no name field.
        return "Tickets Continue";
    }

    @Override // nz.co.garlerex.android.movie.abc.analytics.VistaAnalyticsEvent
    public Map<String, Object> getProperties() {
        return MapsKt.mapOf(new Pair("Flow", this.flow));
    }
}
