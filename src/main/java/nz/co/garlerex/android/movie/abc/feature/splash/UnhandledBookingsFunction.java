/*
 * Maps a list of upcoming booking ids to a Single of the ids not yet handled. It reads the
 * service's handled-booking set and filters the ids through UnhandledBookingsFilter.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import io.reactivex.Single;
import kotlin.jvm.internal.Lambda;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.SingleSource;

final class UnhandledBookingsFunction extends Lambda implements Function1 {
    final UpcomingBookingServiceImpl service;

    /**
     * Static bridge so the Rx lambda can call the Kotlin filter and cast its result to List.
     */
    public static List invokeSetFilter(Function1 filter, Object value) {
        return applySetFilter(filter, value);
    }

    private static final List applySetFilter(Function1 filter, Object value) {
        Intrinsics.checkNotNullParameter(filter, "$tmp0");
        return (List) filter.invoke(value);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((List) o);
    }

    public final SingleSource invoke(List<String> bookings) {
        Intrinsics.checkNotNullParameter(bookings, "bookings");
        // firstOrError takes only the set's current value, so later changes to it don't re-run the
        // filter. If the source completes without a value, the Single fails with
        // NoSuchElementException.
        Single handledUpcomingBooking = this.service.appSessionDataRepository.getHandledUpcomingBooking().firstOrError();
        UnhandledBookingsFilter unhandledBookingsFilter = new UnhandledBookingsFilter(bookings);
        return new SingleMap(handledUpcomingBooking, value -> invokeSetFilter(unhandledBookingsFilter, value));
    }

    public UnhandledBookingsFunction(UpcomingBookingServiceImpl service) {
        super(1);
        this.service = service;
    }
}
