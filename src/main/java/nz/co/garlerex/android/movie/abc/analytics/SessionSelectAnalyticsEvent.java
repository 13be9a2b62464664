/*
 * Reports choosing a session as an analytics event carrying the flow and the number of days the
 * booking is made in advance. getProperties rebuilds a two-entry map from these fields on each
 * call.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SessionSelectAnalyticsEvent implements VistaAnalyticsEvent {
    private final int bookedDaysAdvance;
    private final String flow;

    /**
     * bookedDaysAdvance is stored as given with no range check, so a zero or negative value
     * reaches the properties unchanged.
     */
    public SessionSelectAnalyticsEvent(String flow, int bookedDaysAdvance) {
        Intrinsics.checkNotNullParameter(flow, "flow");
        this.flow = flow;
        this.bookedDaysAdvance = bookedDaysAdvance;
    }

    public final int getBookedDaysAdvance() {
        return this.bookedDaysAdvance;
    }

    public final String getFlow() {
        return this.flow;
    }

    @Override // nz.co.garlerex.android.movie.abc.analytics.VistaAnalyticsEvent
    public String getName() {
        return "Session Select";
    }

    @Override // nz.co.garlerex.android.movie.abc.analytics.VistaAnalyticsEvent
    public Map<String, Object> getProperties() {
        // The int is boxed with Integer.valueOf; for example, 3 becomes the entry "Booked Days
        // Advance" mapped to 3.
        return MapsKt.mapOf(new Pair("Flow", this.flow), new Pair("Booked Days Advance", Integer.valueOf(this.bookedDaysAdvance)));
    }
}
