package unnamed;

import kotlin.jvm.functions.Function1;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.payments.PaymentService;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionToken;
import nz.co.garlerex.android.movie.mobileApi.models.ConfirmOrderRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetBookingsRequest;

/**
 * One Function1 serves two calls. kind picks the call, receiver is its target and argument its fixed
 * input, while the invoke parameter supplies the last argument.
 */
public final class DispatchingFunction implements Function1 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public DispatchingFunction(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // unnamed.ua2
    public final Object invoke(Object it) {
        switch (this.kind) {
            case 1:
                return BookingsRepositoryImpl.accessRequestBookings((BookingsRepositoryImpl) this.receiver, (GetBookingsRequest) this.argument, (UserSessionToken) it);
            // Any kind other than 1 ends up here, so the casts assume a PaymentService receiver.
            default:
                return PaymentService.sendConfirmOrderRequest((PaymentService) this.receiver, (ConfirmOrderRequest) this.argument, (UserSessionToken) it);
        }
    }
}
