/*
 * Reports continuing past the summary as an analytics event carrying the flow and whether
 * concessions are included. getProperties builds a new two-entry map from those fields on each
 * call.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SummaryContinueAnalyticsEvent implements VistaAnalyticsEvent {
    private final String flow;
    private final boolean hasConcession;

    public SummaryContinueAnalyticsEvent(String flow, boolean hasConcession) {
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

    @Override // nz.co.garlerex.android.movie.abc.analytics.VistaAnalyticsEvent
    public String getName() {
        return "Summary Continue";
    }

    @Override // nz.co.garlerex.android.movie.abc.analytics.VistaAnalyticsEvent
    public Map<String, Object> getProperties() {
        // The key is the plural "Has Concessions" even though the field is singular; for example,
        // false becomes that key mapped to Boolean.FALSE.
        return MapsKt.mapOf(new Pair("Flow", this.flow), new Pair("Has Concessions", Boolean.valueOf(this.hasConcession)));
    }
}
