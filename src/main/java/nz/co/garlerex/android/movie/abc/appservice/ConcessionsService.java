package nz.co.garlerex.android.movie.abc.appservice;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionTab;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;

import org.jdeferred.Promise;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Concession lookups are scoped by cinema id. sendConcessions completes without a value, and the
 * other lookups return AsyncResult.
 */
public interface ConcessionsService {
    Single getConcessionTabsForCinema(final String cinemaId, boolean refresh);

    Single getConcessionItemsForCinema(final String cinemaId, boolean refresh);

    Single getConcessionItemById(String cinemaId, String itemId);

    Completable sendConcessions(boolean refresh);

    Single getDiscountAvailabilityForCinema(final String cinemaId);

    Single getDiscountAvailabilityForSession(final String cinemaId, final String sessionId);

    /**
     * The same tabs query as a jdeferred Promise resolving with the ConcessionTab list.
     */
    Promise<List<ConcessionTab>, String, Progress> getConcessionTabsForCinemaPromise(final String cinemaId, boolean refresh);
}
