/*
 * When the mark-collected call succeeds, passes its response to
 * BookingCollectionService.resolveCollectionStatus. The deferred, booking id and cinema id
 * captured when the request was made go along with it, so the service can act on that same
 * request.
 */
package unnamed;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;

import nz.co.garlerex.android.movie.abc.appservice.BookingCollectionService;
import nz.co.garlerex.android.framework.service.responses.MarkCollectedResponse;

/**
 * Resolves a start-my-order request once the server has marked the booking as collected.
 */
public final class MarkCollectedCallback implements DoneCallback {
    public final BookingCollectionService service;
    public final Deferred deferred;
    public final String vistaBookingId;
    public final String cinemaId;
    public final int kind;

    public MarkCollectedCallback(BookingCollectionService service, Deferred deferred, String vistaBookingId, String cinemaId, int kind) {
        this.service = service;
        this.deferred = deferred;
        this.vistaBookingId = vistaBookingId;
        this.cinemaId = cinemaId;
        this.kind = kind;
    }

    @Override
    public void onDone(Object response) {
        // The cast assumes the promise resolves with a MarkCollectedResponse; any other value
        // throws ClassCastException inside this callback.
        this.service.resolveCollectionStatus(this.deferred, this.vistaBookingId, this.cinemaId, (MarkCollectedResponse) response);
    }
}
