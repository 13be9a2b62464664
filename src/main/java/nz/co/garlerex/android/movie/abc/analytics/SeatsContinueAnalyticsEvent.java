/*
 * Reports continuing from seat selection as an analytics event carrying the flow and whether
 * auto-assigned seats were changed. getProperties builds a fresh two-entry map from those fields
 * on each call, under a fixed name.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SeatsContinueAnalyticsEvent implements VistaAnalyticsEvent {
    private final boolean autoAssignedSeatsChanged;
    private final String flow;

    public SeatsContinueAnalyticsEvent(String flow, boolean autoAssignedSeatsChanged) {
        Intrinsics.checkNotNullParameter(flow, "flow");
        this.flow = flow;
        this.autoAssignedSeatsChanged = autoAssignedSeatsChanged;
    }

    public final boolean getAutoAssignedSeatsChanged() {
        return this.autoAssignedSeatsChanged;
    }

    public final String getFlow() {
        return this.flow;
    }

    @Override // nz.co.garlerex.android.movie.abc.analytics.VistaAnalyticsEvent
    public String getName() {
        return "Seats Continue";
    }

    @Override // nz.co.garlerex.android.movie.abc.analytics.VistaAnalyticsEvent
    public Map<String, Object> getProperties() {
        // The flag is boxed into a Boolean under the exact key "Auto Assigned Seat Changed"; for
        // example, a true flag gives that key mapped to Boolean.TRUE, placed after "Flow".
        return MapsKt.mapOf(new Pair("Flow", this.flow), new Pair("Auto Assigned Seat Changed", Boolean.valueOf(this.autoAssignedSeatsChanged)));
    }
}
