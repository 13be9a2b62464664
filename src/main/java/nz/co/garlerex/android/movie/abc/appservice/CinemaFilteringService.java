/*
 * Declares cinema filtering operations: site group lookup and refresh returning untyped Single,
 * the effective cinema ids, and a filter predicate.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import java.util.Set;

import io.reactivex.Single;
import com.google.common.base.Predicate;

public interface CinemaFilteringService {

    Single getSiteGroups();

    Single refreshSiteGroups();

    Set<String> getEffectiveCinemaIds();

    boolean canFilterByCinemaIds();

    Predicate getCinemaFilterPredicate();
}
