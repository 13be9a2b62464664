/*
 * Produces the "Teaser Ticket SignIn" analytics event, whose only property is the flow passed in.
 * A null flow is rejected at construction, and getProperties wraps the stored value in a new
 * single-entry map on each call.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TeaserTicketSignInAnalyticsEvent implements VistaAnalyticsEvent {
    private final String flow;

    public TeaserTicketSignInAnalyticsEvent(String flow) {
        Intrinsics.checkNotNullParameter(flow, "flow");
        this.flow = flow;
    }

    public final String getFlow() {
        return this.flow;
    }

    @Override // nz.co.garlerex.android.movie.abc.analytics.VistaAnalyticsEvent
    public String getName() {
        return "Teaser Ticket SignIn";
    }

    @Override // nz.co.garlerex.android.movie.abc.analytics.VistaAnalyticsEvent
    public Map<String, Object> getProperties() {
        // The key is the literal "Flow", the same key the other events here use for their flow
        // value.
        return MapsKt.mapOf(new Pair("Flow", this.flow));
    }
}
