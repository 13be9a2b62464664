/*
 * Records a like or dislike of a film trailer as an analytics event. The four-entry property map
 * is built once in the constructor from flow, film id, film title and the rating flag.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RateFilmTrailerAnalyticsEvent implements VistaAnalyticsEvent {
    private final String name;
    private final Map<String, Object> properties;

    public RateFilmTrailerAnalyticsEvent(String flow, String filmId, String filmTitle, boolean liked) {
        Intrinsics.checkNotNullParameter(flow, "flow");
        Intrinsics.checkNotNullParameter(filmId, "filmId");
        Intrinsics.checkNotNullParameter(filmTitle, "filmTitle");
        this.name = "Rate Film Trailer";
        // The boolean becomes a label rather than being stored: liked true gives "Rating" to
        // "Like" and false gives "Dislike". The flag itself is not kept, so it can only be read
        // back through that string.
        this.properties = MapsKt.mapOf(new Pair("Flow", flow), new Pair("Film Id", filmId), new Pair("Film Title", filmTitle), new Pair("Rating", liked ? "Like" : "Dislike"));
    }

    @Override // nz.co.garlerex.android.movie.abc.analytics.VistaAnalyticsEvent
    public String getName() {
        return this.name;
    }

    @Override // nz.co.garlerex.android.movie.abc.analytics.VistaAnalyticsEvent
    public Map<String, Object> getProperties() {
        return this.properties;
    }
}
