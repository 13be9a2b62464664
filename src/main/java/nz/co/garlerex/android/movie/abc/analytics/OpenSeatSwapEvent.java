/*
 * An event with no properties, so FirebaseAnalyticsService logs "open_seat_swap_from_booking" with
 * an empty Bundle.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import java.util.Map;
import kotlin.collections.MapsKt;

public final class OpenSeatSwapEvent implements VistaAnalyticsEvent {
	/**
	 * Created once per instance and returned unchanged on every call.
	 */
	private final Map<String, Object> properties = MapsKt.emptyMap();

	@Override
	public String getName() {
		return "Open Seat Swap From Booking";
	}

	@Override
	public Map<String, Object> getProperties() {
		return this.properties;
	}
}
