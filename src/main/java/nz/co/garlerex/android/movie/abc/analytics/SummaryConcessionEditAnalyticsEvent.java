/*
 * Reports a summary item edit as an analytics event whose only property is the flow. The flow is
 * rejected if null at construction, and the event name is a fixed string.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SummaryConcessionEditAnalyticsEvent implements VistaAnalyticsEvent {
    private final String flow;

    public SummaryConcessionEditAnalyticsEvent(String flow) {
        Intrinsics.checkNotNullParameter(flow, "flow");
        this.flow = flow;
    }

    public final String getFlow() {
        return this.flow;
    }

    @Override // nz.co.garlerex.android.movie.abc.analytics.VistaAnalyticsEvent
    public String getName() {
        return "Summary Item Edit";
    }

    @Override // nz.co.garlerex.android.movie.abc.analytics.VistaAnalyticsEvent
    public Map<String, Object> getProperties() {
        // A new single-entry map is built on each call from the stored flow.
        return MapsKt.mapOf(new Pair("Flow", this.flow));
    }
}
