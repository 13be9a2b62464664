/*
 * Records a "For You" concession item being added, along with the flow and whether the item has
 * modifiers. Unlike most events in this package, it builds its name and property map once, in the
 * constructor.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ForYouConcessionAddedAnalyticsEvent implements VistaAnalyticsEvent {
	private final String name;
	private final Map<String, Object> properties;

	public ForYouConcessionAddedAnalyticsEvent(final boolean hasModifiers, final String flow) {
		Intrinsics.checkNotNullParameter(flow, "flow");
		this.name = "For You Concession Item Add";
		// This map is built once and the same instance is returned on every getProperties call.
		// The boolean is boxed and later sent as an AnalyticsBoolString raw value.
		this.properties = MapsKt.mapOf(new Pair[]{new Pair("Flow", flow),
				new Pair("Has Modifiers", hasModifiers)});
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public Map<String, Object> getProperties() {
		return this.properties;
	}
}
