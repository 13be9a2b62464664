/*
 * Sends help requests for a booking to the mobile API and keeps the help form and its availability
 * window in a repository. Each request combines the saved form (topic and comment), the loyalty
 * member's first name when a member exists, the device language tag, an optional push registration
 * and seat delivery details. Seat details are resolved first as a Single from the booking's own
 * delivery info, from its parent booking when it is linked, or from its first seat, and are then
 * flat-mapped into the Completable API call. isGetHelpAvailable and the form methods read and
 * write the same repository.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;
import com.google.inject.Inject;

import java.util.List;
import java.util.Locale;

import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpRepository;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushService;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingDeliveryInfo;
import nz.co.garlerex.android.movie.abc.models.GetHelpModel;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.utils.BookingUtilsKt;
import nz.co.garlerex.android.movie.abc.utils.RxHelperKt;
import nz.co.garlerex.android.movie.mobileApi.models.DeliverySeatInfoEntity;
import nz.co.garlerex.android.movie.mobileApi.models.GetHelpRequest;
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.PushNotificationSubscriptionV2Response;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;

import org.jdeferred.Promise;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import unnamed.CompletionAction;
import org.joda.time.DateTime;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.FunctionWrapper;
import unnamed.HelpTopic;
import unnamed.LoyaltyMember;
import unnamed.PushProvider;
import io.reactivex.Single;

public final class GetHelpServiceImpl implements GetHelpService {
    private final BookingsRepository bookingsRepository;
    private final MobileApi mobileApi;
    private final GetHelpRepository getHelpRepository;
    final PushService pushService;
    final LoyaltyService loyaltyService;

    /**
     * Guice supplies every collaborator; only the repositories and MobileApi stay private.
     */
    @Inject
    public GetHelpServiceImpl(MobileApi mobileApi, LoyaltyService loyaltyService, PushService pushService, GetHelpRepository getHelpRepository, BookingsRepository bookingsRepository) {
        this.mobileApi = mobileApi;
        this.loyaltyService = loyaltyService;
        this.pushService = pushService;
        this.getHelpRepository = getHelpRepository;
        this.bookingsRepository = bookingsRepository;
    }

    /**
     * Picks the seat source in order: stored delivery info (which also carries column and row
     * indexes), then the parent booking for linked bookings, then this booking's first session.
     * Only the linked case does asynchronous work; the other two return an already-completed
     * Single.
     */
    private Single getDeliveryInfo(final Booking booking) {
        BookingDeliveryInfo deliveryInfo = booking.deliveryInfo;
        if (deliveryInfo != null) {
            return Single.just(new DeliverySeatInfoEntity(deliveryInfo.getRow(), deliveryInfo.getSeatNumber(), deliveryInfo.getAreaNumber(), deliveryInfo.getColumnIndex(), deliveryInfo.getRowIndex()));
        }
        if (booking.isLinkedBooking()) {
            String memberId = null;
            // The member id is passed only while a member is logged in, otherwise the parent
            // lookup gets null.
            if (this.loyaltyService.isMemberLoggedIn()) {
                memberId = this.loyaltyService.getLoyaltyMemberId();
            }
            // The seat is taken from the parent booking's first session.
            return this.bookingsRepository.getParentBooking(booking.vistaBookingId, memberId).map(new FunctionWrapper(new Function1<Booking, DeliverySeatInfoEntity>() {
                @Override
                public final DeliverySeatInfoEntity invoke(Booking parentBooking) {
                    // Requires the parent to have at least one session with at least one seat,
                    // otherwise get(0) throws IndexOutOfBoundsException.
                    List sessions = parentBooking.sessions.get(0).getSeats();
                    Integer areaNumber = null;
                    Seat seat = (Seat) sessions.get(0);
                    String rowLabel = seat != null ? seat.getRowLabel() : null;
                    Seat seat2 = (Seat) sessions.get(0);
                    String seatLabel = seat2 != null ? seat2.getSeatLabel() : null;
                    Seat seat3 = (Seat) sessions.get(0);
                    String areaName;
                    if (seat3 != null && (areaName = seat3.getAreaName()) != null) {
                        // Area names must be numeric: an area name of "3" gives area number 3,
                        // while a non-numeric name makes parseInt throw NumberFormatException.
                        areaNumber = Integer.parseInt(areaName);
                    }
                    return new DeliverySeatInfoEntity(rowLabel, seatLabel, areaNumber, null, null);
                }
            }, 12));
        }
        // Same precondition as the linked case: a booking with no session or no seat throws here,
        // synchronously, before any Single is returned to getHelp.
        List seats = booking.sessions.get(0).getSeats();
        Integer areaNumber = null;
        Seat seat = (Seat) seats.get(0);
        String rowLabel = seat != null ? seat.getRowLabel() : null;
        Seat seat2 = (Seat) seats.get(0);
        String seatLabel = seat2 != null ? seat2.getSeatLabel() : null;
        Seat seat3 = (Seat) seats.get(0);
        if (seat3 != null) {
            String areaName = seat3.getAreaName();
            if (areaName != null) {
                areaNumber = Integer.parseInt(areaName);
            }
        }
        // Seat-derived info has no column or row index, so both are null.
        return Single.just(new DeliverySeatInfoEntity(rowLabel, seatLabel, areaNumber, null, null));
    }

    public static final DeliverySeatInfoEntity deliveryInfoLambda(Function1 function, Object obj) {
        return (DeliverySeatInfoEntity) function.invoke(obj);
    }

    /**
     * Returns a BCP 47 tag of the default locale, such as "en-NZ" for New Zealand English.
     */
    final String getLanguage() {
        Locale locale = Locale.getDefault();
        return locale.toLanguageTag();
    }

    @Override
    public Completable getHelp(final GetHelpModel getHelpModel, final Booking booking, final boolean sendPushToken) {
        // The cinema id is read when getHelp is called, not when the Completable is subscribed, so
        // a null cinema fails immediately.
        final String cinemaId = booking.cinema.getId();
        return getDeliveryInfo(booking).flatMapCompletable(new FunctionWrapper(new Function1<DeliverySeatInfoEntity, CompletableSource>() {
            @Override
            public final CompletableSource invoke(DeliverySeatInfoEntity deliverySeatInfoEntity) {
                LoyaltyMember loyaltyMember = loyaltyService.getLoyaltyMember();
                // The push subscription is included only when sendPushToken is true; the member's
                // first name is null when no loyalty member is available.
                GetHelpRequest getHelpRequest = new GetHelpRequest(booking.vistaBookingId, BookingUtilsKt.getSessionId(booking), loyaltyMember != null ? loyaltyMember.firstName : null, getHelpModel.getHelpTopic().ConvertString(), getHelpModel.getUserComment(), getLanguage(), sendPushToken ? new PushNotificationSubscriptionV2Response(pushService.getRegistrationId(), PushProvider.Google.toString()) : null, deliverySeatInfoEntity);
                GetHelpServiceImpl getHelpServiceImpl = GetHelpServiceImpl.this;
                return getHelpServiceImpl.getHelp(getHelpRequest, cinemaId);
            }
        }, 11));
    }

    public static final CompletableSource getHelpLambda(Function1 function, Object obj) {
        return (CompletableSource) function.invoke(obj);
    }

    /**
     * Wraps the jdeferred promise from the API into a Completable; the call is handed over as a
     * function rather than as an already-started promise.
     */
    final Completable getHelp(final GetHelpRequest getHelpRequestDto, final String cinemaId) {
        // The action stores the request time in the repository.
        return RxHelperKt.asCompletable(new Function0<Promise<Void, VolleyError, String>>() {
            @Override
            public Promise<Void, VolleyError, String> invoke() {
                return mobileApi.getHelp(getHelpRequestDto, cinemaId);
            }
        }).doOnComplete(new CompletionAction(this, 8));
    }

    /**
     * Records the current time as the last help request time.
     */
    public static final void updateHelpTimeLambda(GetHelpServiceImpl service) {
        service.getHelpRepository.updateTime(DateTime.now());
    }

    @Override
    public boolean isGetHelpAvailable() {
        DateTime expiryDate = this.getHelpRepository.getExpiryDate();
        if (expiryDate != null && expiryDate.plusMinutes(10).isAfterNow()) {
            this.getHelpRepository.update(new GetHelpModel(
                    HelpTopic.UNAVAILABLE, ""));
        }
        // A missing expiry date means help was never blocked and is available.
        return expiryDate == null || expiryDate.plusMinutes(10).isBeforeNow();
    }

    @Override
    public GetHelpModel retrieveGetHelpForm() {
        return this.getHelpRepository.getHelpModel();
    }

    @Override
    public void updateGetHelpForm(GetHelpModel form) {
        this.getHelpRepository.update(form);
    }

    @Override
    public Completable getHelp(GetHelpModel getHelpModel, String cinemaId, String sessionId, DeliverySeatInfoEntity deliverySeatInfoEntity) {
        LoyaltyMember loyaltyMember = loyaltyService.getLoyaltyMember();
        GetHelpRequest getHelpRequest = new GetHelpRequest(null, sessionId, loyaltyMember != null ? loyaltyMember.firstName : null, getHelpModel.getHelpTopic().ConvertString(), getHelpModel.getUserComment(), getLanguage(), new PushNotificationSubscriptionV2Response(pushService.getRegistrationId(), PushProvider.Google.toString()), deliverySeatInfoEntity);

        return getHelp(getHelpRequest, cinemaId);
    }
}
