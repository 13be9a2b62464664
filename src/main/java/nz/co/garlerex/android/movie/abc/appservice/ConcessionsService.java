/*
 * Declares the concession operations the app uses: per-cinema tab and item lookups, a single item
 * by id, discount availability per cinema or per session, and sending concessions, as RxJava types
 * plus one jdeferred Promise form of the tab lookup.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionTab;
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.mobileApi.models.DiscountAvailabilityItem;

import org.jdeferred.Promise;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Concession lookups are scoped by cinema id. sendConcessions completes without a value, and the
 * other lookups return Single.
 */
public interface ConcessionsService {
    Single<List<ConcessionTab>> getConcessionTabsForCinema(final String cinemaId, boolean refresh);

    Single<List<PurchasableConcession>> getConcessionItemsForCinema(final String cinemaId, boolean refresh);

    Single<PurchasableConcession> getConcessionItemById(String cinemaId, String itemId);

    Completable sendConcessions(boolean refresh);

    Single<List<DiscountAvailabilityItem>> getDiscountAvailabilityForCinema(final String cinemaId);

    Single<List<DiscountAvailabilityItem>> getDiscountAvailabilityForSession(final String cinemaId, final String sessionId);

    /**
     * Takes the same arguments as getConcessionTabsForCinema but returns a jdeferred Promise whose
     * failure type is String and whose progress type is Progress.
     */
    Promise<List<ConcessionTab>, String, Progress> getConcessionTabsForCinemaPromise(final String cinemaId, boolean refresh);
}
