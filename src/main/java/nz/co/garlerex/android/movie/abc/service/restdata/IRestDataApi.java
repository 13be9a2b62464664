package nz.co.garlerex.android.movie.abc.service.restdata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.garlerex.android.movie.abc.service.restdata.params.GetTicketsForBarcodeParams;
import nz.co.garlerex.android.movie.mobileApi.models.GetTicketsRequest;

import io.reactivex.Single;

/**
 * Barcode lookups send the user session id only when it is non-empty. Seat-plan lookups send it
 * whenever it is non-null.
 */
public interface IRestDataApi {
    /**
     * @param cinemaId      The cinema's id
     * @param sessionId     The session's id
     * @param userSessionId Optional user session id, appended to the query when present
     * @return the seat plan response
     */
    Single getSeatPlanLayout(final String cinemaId, final String sessionId, @Nullable final String userSessionId);

    Single getTicketsForBarcode(GetTicketsForBarcodeParams params);

    Single getTicketsForSession(@NonNull GetTicketsRequest getTicketsRequest);
}
