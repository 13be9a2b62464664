/*
 * Records that the watchlist was opened, with the current flow as its only property.
 * FirebaseAnalyticsService sends it as "watchlist_opened" with a "flow" parameter.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class OpenWatchListEvent implements VistaAnalyticsEvent {
	private final String flow;

	public OpenWatchListEvent(final String flow) {
		// A null flow throws here, so the single property is always a non-null string.
		Intrinsics.checkNotNullParameter(flow, "flow");
		this.flow = flow;
	}

	public final String getFlow() {
		return this.flow;
	}

	@Override
	public String getName() {
		return "Watchlist Opened";
	}

	@Override
	public Map<String, Object> getProperties() {
		return MapsKt.mapOf(new Pair("Flow", this.flow));
	}
}
