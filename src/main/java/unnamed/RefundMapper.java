package unnamed;

import java.util.List;

import io.reactivex.functions.Function;
import nz.co.garlerex.android.movie.abc.appservice.BookingServiceImpl;

/**
 * The two steps after a refund call: kind 0 stores the refunded bookings, kind 1 turns a failure
 * into the message the user sees.
 */
public final class RefundMapper implements Function {
    public final BookingServiceImpl service;
    public final int kind;

    public RefundMapper(BookingServiceImpl service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            case 0:
                return this.service.mapAndStoreBookings((List) value);
            default:
                return this.service.toRefundFailure((Throwable) value);
        }
    }
}
