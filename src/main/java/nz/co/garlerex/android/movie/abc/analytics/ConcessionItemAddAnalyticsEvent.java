/*
 * Carries the event logged when an item is added from the item grid. The flow is its only
 * property, and the name is sent to Firebase as "itemgrid_item_add".
 */
package nz.co.garlerex.android.movie.abc.analytics;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ConcessionItemAddAnalyticsEvent implements VistaAnalyticsEvent {
    private final String flow;

    public ConcessionItemAddAnalyticsEvent(final String flow) {
        // A null flow throws here, before the object can be tracked.
        Intrinsics.checkNotNullParameter(flow, "flow");
        this.flow = flow;
    }

    public final String getFlow() {
        return this.flow;
    }

    @Override
    public String getName() {
        return "ItemGrid Item Add";
    }

    @Override
    public Map<String, Object> getProperties() {
        return MapsKt.mapOf(new Pair("Flow", this.flow));
    }
}
