/*
 * Builds the booking ids to prompt about: it loads the member's bookings, keeps those near their
 * session start, and orders them closest to now first. It then drops ids already recorded as
 * handled in appSessionDataRepository. shownUpcomingBookingDialog writes to that same repository,
 * so an id reported there is left out of later calls. Any failure along the chain becomes an empty
 * list.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.utils.BookingUtilsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.collections.EmptyList;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;
import kotlin.jvm.functions.Function1;
import unnamed.ActionDispatcher;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.SingleSource;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.Single;

public final class UpcomingBookingServiceImpl implements UpcomingBookingService {

    private final BookingsRepository bookingsRepository;
    private final LoyaltyService loyaltyService;
    /**
     * Package-visible so UnhandledBookingsFunction can read the handled-booking set through this
     * instance.
     */
    final AppSessionDataRepository appSessionDataRepository;

    @Inject
    public UpcomingBookingServiceImpl(
            BookingsRepository bookingsRepository,
            LoyaltyService loyaltyService,
            AppSessionDataRepository appSessionDataRepository
    ) {
        Intrinsics.checkNotNullParameter(bookingsRepository, "bookingsRepository");
        Intrinsics.checkNotNullParameter(loyaltyService, "loyaltyService");
        Intrinsics.checkNotNullParameter(appSessionDataRepository, "appSessionDataRepository");
        this.bookingsRepository = bookingsRepository;
        this.loyaltyService = loyaltyService;
        this.appSessionDataRepository = appSessionDataRepository;
    }

    /**
     * Static bridges let Rx lambdas call Kotlin Function1 mappers; each casts the mapper's result
     * to the type the operator expects.
     */
    public static SingleSource invokeSourceMapper(Function1 mapper, Object value) {
        return applySourceMapper(mapper, value);
    }

    public static List emptyOnError(Throwable e) {
        return emptyListOnError(e);
    }

    public static List invokeListMapper(Function1 mapper, Object value) {
        return applyListMapper(mapper, value);
    }

    private static final List applyListMapper(Function1 mapper, Object value) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        return (List) mapper.invoke(value);
    }

    private static final SingleSource applySourceMapper(Function1 mapper, Object value) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        return (SingleSource) mapper.invoke(value);
    }

    private static final List emptyListOnError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return EmptyList.INSTANCE;
    }

    @Override
    public Single getUpcomingBookings(boolean forceRefresh) {
        // A logged-out user passes a null member id to the repository.
        String memberId = loyaltyService.isMemberLoggedIn() ? loyaltyService.getLoyaltyMemberId() : null;
        Single bookings = bookingsRepository.getBookings(forceRefresh, memberId);
        // First stage: maps the fetched booking list to ordered upcoming ids via
        // findUpcomingBookingId.
        SingleMap upcomingBookingIds = new SingleMap(bookings, new ActionDispatcher(new Function1() {
            @Override
            public Object invoke(Object o) {
                return invoke((List) o);
            }

            public final List<String> invoke(List<Booking> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return findUpcomingBookingId(it);
            }
        }, 13));
        // Second stage: swaps the id list for a Single that drops ids already handled.
        SingleFlatMap unhandledBookingIds = new SingleFlatMap(upcomingBookingIds,
                new ActionDispatcher(new UnhandledBookingsFunction(this), 14));
        // Errors from the fetch or from either stage become an empty list, so subscribers get no
        // ids rather than an error.
        return new SingleOnErrorReturn(unhandledBookingIds, error -> emptyListOnError((Throwable) error), null);
    }

    @Override
    public void shownUpcomingBookingDialog(String bookingId) {
        Intrinsics.checkNotNullParameter(bookingId, "bookingId");
        // Records the id so the next getUpcomingBookings call leaves it out.
        appSessionDataRepository.handledUpcomingBooking(bookingId);
    }

    /**
     * Keeps bookings that are not past and not concession-only, and that
     * isCurrentTimeWithinSessionStartRange accepts with 3600 for both range arguments.
     */
    private List<String> findUpcomingBookingId(List<? extends Booking> bookingList) {

        List<Booking> upcomingBooking = new ArrayList<>();

        for (Booking booking : bookingList) {
            if (BookingUtilsKt.isPast(booking)) {
                continue;
            }
            if (booking.isConcessionOnly()) {
                continue;
            }
            if (BookingUtilsKt.isCurrentTimeWithinSessionStartRange(booking, 3600, 3600)) {
                upcomingBooking.add(booking);
            }
        }

        // Session starting closest to now comes first
        Iterable sorted = CollectionsKt.sortedWith(upcomingBooking, new Comparator<Booking>() {
            public final int compare(Booking lhs, Booking rhs) {
                // Distance uses only the first session's showtime, against the clock read on each
                // comparison. Example: a booking 600000 ms past its start sorts before one 1800000
                // ms ahead. With two or more kept bookings, one without sessions makes get(0)
                // throw, and the error handler then returns an empty list.
                long diff1 = Math.abs(lhs.sessions.get(0).getShowtime().getMillis() - System.currentTimeMillis());
                long diff2 = Math.abs(rhs.sessions.get(0).getShowtime().getMillis() - System.currentTimeMillis());
                return ComparisonsKt.compareValues(diff1, diff2);
            }
        });
        // Presized to the sorted list's size when it is a collection, otherwise to 10.
        ArrayList collectionSizeOrDefault = new ArrayList(CollectionsKt.collectionSizeOrDefault(sorted, 10));

        for (Booking booking : (Iterable<Booking>) sorted) {
            // Takes each booking's vistaBookingId, keeping the closest-first order.
            collectionSizeOrDefault.add(booking.vistaBookingId);
        }
        return (List<String>) (List) collectionSizeOrDefault;
    }
}
