package nz.co.garlerex.android.movie.abc.analytics;

import java.util.Map;

import unnamed.Maps;

/**
 * Event with no properties; each instance holds its own empty map.
 */
public final class OpenSeatSwapEvent implements VistaAnalyticsEvent {
	private final Map<String, Object> properties = Maps.emptyMap();

	@Override
	public String getName() {
		return "Open Seat Swap From Booking";
	}

	@Override
	public Map<String, Object> getProperties() {
		return this.properties;
	}
}
