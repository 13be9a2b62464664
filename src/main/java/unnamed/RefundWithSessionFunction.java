/*
 * Captures the booking, cinema and comment of a refund and waits for a session token. invoke
 * passes all of them with that token to BookingServiceImpl.callRefund and returns its result
 * unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import nz.co.garlerex.android.movie.abc.appservice.BookingServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionToken;

/**
 * Sends the refund of one booking with the user session token that the session manager supplies.
 */
public final class RefundWithSessionFunction extends Lambda implements Function1 {
    public final BookingServiceImpl service;
    public final String vistaBookingId;
    public final String cinemaId;
    public final String comment;
    public final int kind;

    public RefundWithSessionFunction(BookingServiceImpl service, String vistaBookingId, String cinemaId, String comment, int kind) {
        // Tells Kotlin's Lambda base that the function takes one argument, matching invoke.
        super(1);
        this.service = service;
        this.vistaBookingId = vistaBookingId;
        this.cinemaId = cinemaId;
        this.comment = comment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object token) {
        // The argument must be a UserSessionToken, or the cast throws.
        return this.service.callRefund(this.vistaBookingId, this.cinemaId, this.comment, (UserSessionToken) token);
    }
}
