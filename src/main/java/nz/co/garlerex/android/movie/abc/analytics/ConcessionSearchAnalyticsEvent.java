/*
 * Carries the item grid search event, which holds only the flow. FirebaseAnalyticsService logs it
 * as "itemgrid_search" with a single "flow" parameter.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ConcessionSearchAnalyticsEvent implements VistaAnalyticsEvent {
    private final String flow;

    public ConcessionSearchAnalyticsEvent(final String flow) {
        // A null flow is rejected here, which keeps the one property always non-null.
        Intrinsics.checkNotNullParameter(flow, "flow");
        this.flow = flow;
    }

    public final String getFlow() {
        return this.flow;
    }

    @Override
    public String getName() {
        return "ItemGrid Search";
    }

    @Override
    public Map<String, Object> getProperties() {
        return MapsKt.mapOf(new Pair("Flow", this.flow));
    }
}
