package nz.co.garlerex.android.movie.abc.predicates;

import com.google.common.base.Predicate;

import nz.co.garlerex.android.movie.abc.models.Session;

import org.joda.time.DateTime;

/**
 * Keeps a session that starts at or after startDate and before endDate. A null bound leaves that
 * side open; a session without a showtime is dropped.
 */
public class SessionDatePredicate implements Predicate<Session> {

    private final DateTime startDate;
    private final DateTime endDate;

    public SessionDatePredicate(DateTime startDate, DateTime endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public boolean apply(Session session) {
        DateTime showtime = session.getShowtime();
        if (showtime == null) {
            return false;
        }
        return (startDate == null || !showtime.isBefore(startDate)) && (endDate == null || showtime.isBefore(endDate));
    }
}
