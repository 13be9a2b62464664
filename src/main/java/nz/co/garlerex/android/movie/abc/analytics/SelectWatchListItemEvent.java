/*
 * Reports that a film was picked from the watch list, as an analytics event carrying the flow and
 * the film id. Both are rejected if null at construction, and getProperties rebuilds a two-entry
 * map from them on each call under a fixed event name.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SelectWatchListItemEvent implements VistaAnalyticsEvent {
    private final String filmId;
    private final String flow;

    public SelectWatchListItemEvent(String flow, String filmId) {
        Intrinsics.checkNotNullParameter(flow, "flow");
        Intrinsics.checkNotNullParameter(filmId, "filmId");
        this.flow = flow;
        this.filmId = filmId;
    }

    public final String getFilmId() {
        return this.filmId;
    }

    public final String getFlow() {
        return this.flow;
    }

    @Override // nz.co.garlerex.android.movie.abc.analytics.VistaAnalyticsEvent
    public String getName() {
        return "Watchlist Item Select";
    }

    @Override // nz.co.garlerex.android.movie.abc.analytics.VistaAnalyticsEvent
    public Map<String, Object> getProperties() {
        // Entries come out in the order Flow, then Film Id, and the values are the same strings
        // passed to the constructor.
        return MapsKt.mapOf(new Pair("Flow", this.flow), new Pair("Film Id", this.filmId));
    }
}
