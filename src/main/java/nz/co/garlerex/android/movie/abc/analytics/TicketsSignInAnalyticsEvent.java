/*
 * Produces the "Tickets SignIn" analytics event, whose single property is the flow given at
 * construction. The flow is null-checked there, and getProperties rebuilds a one-entry map from it
 * on each call.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TicketsSignInAnalyticsEvent implements VistaAnalyticsEvent {
    private final String flow;

    public TicketsSignInAnalyticsEvent(String flow) {
        Intrinsics.checkNotNullParameter(flow, "flow");
        this.flow = flow;
    }

    public final String getFlow() {
        return this.flow;
    }

    @Override // nz.co.garlerex.android.movie.abc.analytics.VistaAnalyticsEvent
    public String getName() {
        // The name writes SignIn as one word, as the teaser ticket sign-in event does, so the two
        // names differ only in their prefix.
        return "Tickets SignIn";
    }

    @Override // nz.co.garlerex.android.movie.abc.analytics.VistaAnalyticsEvent
    public Map<String, Object> getProperties() {
        return MapsKt.mapOf(new Pair("Flow", this.flow));
    }
}
