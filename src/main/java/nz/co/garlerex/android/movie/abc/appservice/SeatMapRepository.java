/*
 * Seat-map access: Single calls that fetch a theatre layout by session, cinema and token or for
 * the current order, and push the selected seats. One synchronous call persists a layout.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.framework.service.responses.SetSelectedSeatsResponse;

import io.reactivex.Single;

public interface SeatMapRepository {
    Single<SetSelectedSeatsResponse> setSeatsForOrder();

    Single<Theatre> getSeatLayout(String sessionId, String cinemaId, String sessionToken);

    Single<Theatre> getOrderSessionSeatData();

    void persistSeatLayoutAndUpdateOrder(Theatre theatre, String cinemaId);
}
