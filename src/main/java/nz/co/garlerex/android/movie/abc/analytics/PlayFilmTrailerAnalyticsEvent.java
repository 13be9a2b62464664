/*
 * Records a trailer play as an analytics event. Unlike the getter-based events, the constructor
 * builds the three-entry property map once from flow, film id and film title, and keeps only that
 * map and the fixed name.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlayFilmTrailerAnalyticsEvent implements VistaAnalyticsEvent {
    private final String name;
    private final Map<String, Object> properties;

    public PlayFilmTrailerAnalyticsEvent(String flow, String filmId, String filmTitle) {
        Intrinsics.checkNotNullParameter(flow, "flow");
        Intrinsics.checkNotNullParameter(filmId, "filmId");
        Intrinsics.checkNotNullParameter(filmTitle, "filmTitle");
        this.name = "Play Film Trailer";
        // Each argument is null-checked just above, so the map never holds a null value;
        // getProperties returns this same instance on every call.
        this.properties = MapsKt.mapOf(new Pair("Flow", flow), new Pair("Film Id", filmId), new Pair("Film Title", filmTitle));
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
