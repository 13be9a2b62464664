/*
 * Builds Guava predicates that filter sessions by attributes, cinema validity and date range, and
 * reports whether an attribute or cinema filter is active.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.services;

import com.google.common.base.Predicate;
import org.joda.time.DateTime;

public interface ISessionFilteringService {

    Predicate getAttributesFilterPredicate(Predicate sessionDatePredicate);

    Predicate getCinemaValidSessionPredicate();

    Predicate getSessionDatePredicate(DateTime startDate, DateTime endDate);

    boolean hasAttributesFilter();

    boolean hasCinemasFilter();

}
