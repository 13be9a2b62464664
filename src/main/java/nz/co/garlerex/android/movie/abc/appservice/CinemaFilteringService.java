package nz.co.garlerex.android.movie.abc.appservice;

import java.util.Set;

import unnamed.AsyncResult;
import unnamed.Filter;

/**
 * Site group loading, plus the cinema id set and predicate used for filtering.
 */
public interface CinemaFilteringService {

    AsyncResult getSiteGroups();

    AsyncResult refreshSiteGroups();

    Set<String> getEffectiveCinemaIds();

    boolean canFilterByCinemaIds();

    Filter getCinemaFilterPredicate();
}
