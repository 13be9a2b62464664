/*
 * Signals the continue action of a seat swap as an analytics event with a fixed name and no
 * properties; it takes no arguments.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import java.util.Map;
import kotlin.collections.MapsKt;

public final class SeatSwapContinueEvent implements VistaAnalyticsEvent {
    private final Map<String, Object> properties;

    public SeatSwapContinueEvent() {
        // The empty map is set once per instance and returned unchanged by getProperties, so
        // consumers receive zero entries.
        this.properties = MapsKt.emptyMap();
    }

    @Override // nz.co.garlerex.android.movie.abc.analytics.VistaAnalyticsEvent
    public String getName() {
        return "Swap Seats Continue";
    }

    @Override // nz.co.garlerex.android.movie.abc.analytics.VistaAnalyticsEvent
    public Map<String, Object> getProperties() {
        return this.properties;
    }
}
