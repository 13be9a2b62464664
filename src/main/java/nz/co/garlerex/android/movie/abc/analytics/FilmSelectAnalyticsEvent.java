/*
 * Records a film being selected, along with the flow and how many cinemas were involved.
 * FirebaseAnalyticsService logs it as "film_select".
 */
package nz.co.garlerex.android.movie.abc.analytics;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FilmSelectAnalyticsEvent implements VistaAnalyticsEvent {
	private final String flow;
	private final int numberOfCinemas;

	public FilmSelectAnalyticsEvent(final String flow, final int numberOfCinemas) {
		Intrinsics.checkNotNullParameter(flow, "flow");
		this.flow = flow;
		// No range check is made, so a count of zero or a negative count is stored as given.
		this.numberOfCinemas = numberOfCinemas;
	}

	public final String getFlow() {
		return this.flow;
	}

	@Override
	public String getName() {
		return "Film Select";
	}

	public final int getNumberOfCinemas() {
		return this.numberOfCinemas;
	}

	@Override
	public Map<String, Object> getProperties() {
		// The int is autoboxed to Integer and sent as text, so 4 cinemas arrives as
		// "number_of_cinemas" = "4".
		return MapsKt.mapOf(new Pair("Flow", this.flow), new Pair("Number of Cinemas", numberOfCinemas));
	}
}
