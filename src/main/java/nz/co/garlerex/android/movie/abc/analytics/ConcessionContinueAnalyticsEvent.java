/*
 * Records that the user continued from the item grid, with the flow and whether any concession was
 * chosen. The name "ItemGrid Continue" is logged as "itemgrid_continue".
 */
package nz.co.garlerex.android.movie.abc.analytics;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ConcessionContinueAnalyticsEvent implements VistaAnalyticsEvent {
    private final String flow;
    private final boolean hasConcession;

    public ConcessionContinueAnalyticsEvent(final String flow, final boolean hasConcession) {
        Intrinsics.checkNotNullParameter(flow, "flow");
        this.flow = flow;
        this.hasConcession = hasConcession;
    }

    public final String getFlow() {
        return this.flow;
    }

    public final boolean getHasConcession() {
        return this.hasConcession;
    }

    @Override
    public String getName() {
        return "ItemGrid Continue";
    }

    @Override
    public Map<String, Object> getProperties() {
        // The boolean is boxed, and FirebaseAnalyticsService sends it as the AnalyticsBoolString
        // True or False raw value, not as a Java boolean. "Has Concessions" becomes the key
        // "has_concessions".
        return MapsKt.mapOf(new Pair("Flow", this.flow),
                new Pair("Has Concessions", Boolean.valueOf(this.hasConcession)));
    }
}
