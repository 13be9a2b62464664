package nz.co.garlerex.android.movie.abc.service.restbooking;

import org.jdeferred.Promise;

public interface IRestBookingApi {
    /**
     * Resolves with the MarkCollectedResponse of an OK answer; rejects otherwise.
     */
    @SuppressWarnings("rawtypes")
    Promise markBookingAsCollected(MarkBookingAsCollectedRequest markBookingAsCollectedRequest);
}
