package nz.co.garlerex.android.movie.abc.feature.sessions.services;

import unnamed.Filter;
import unnamed.LocalDate2;

public interface ISessionFilteringService {

    /**
     * Returns a predicate that pairs the given one with an attribute-selection check.
     */
    Filter getAttributesFilterPredicate(Filter sessionDatePredicate);

    Filter getCinemaValidSessionPredicate();

    Filter getSessionDatePredicate(LocalDate2 startDate, LocalDate2 endDate);

    boolean hasAttributesFilter();

    boolean hasCinemasFilter();

}
