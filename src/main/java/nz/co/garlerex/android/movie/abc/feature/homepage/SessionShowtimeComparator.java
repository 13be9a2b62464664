/*
 * Orders sessions by showtime, earliest first; compareValues places a null showtime before any
 * non-null one.
 */
package nz.co.garlerex.android.movie.abc.feature.homepage;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.Session;

import kotlin.comparisons.ComparisonsKt;

public final class SessionShowtimeComparator<T> implements Comparator<Session> {
    @Override
    public final int compare(Session session, Session session2) {
        return ComparisonsKt.compareValues(session.getShowtime(), session2.getShowtime());
    }
}
