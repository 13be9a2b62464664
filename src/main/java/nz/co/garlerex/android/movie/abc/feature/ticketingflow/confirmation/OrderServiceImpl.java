/*
 * Serves the current order from the shared OrderState to RxJava callers. Lookups wrap values in
 * Single or Maybe; Maybe completes empty when a lookup returns null, and a missing cinema becomes
 * a Single error. The class also tracks the concession delivery default. setOrderDeliveryOption
 * writes the numeric delivery mode into OrderState and may remember the user's choice.
 * updateDeliveryOption derives a default from the flow, the selections, that saved choice or past
 * bookings at the same cinema, and pushes it through a BehaviorSubject. The saved option and
 * comment live only in this object and are cleared by reset, which runs on each OrderState reset
 * emission.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

import android.text.TextUtils;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.comparators.SeatComparator;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SessionData;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection;
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.OrderService;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import io.reactivex.Maybe;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.collections.EmptyList;
import unnamed.ActionDispatcher;
import kotlin.jvm.functions.Function1;
import unnamed.SeatInfo;
import io.reactivex.Single;
import kotlin.Unit;
import io.reactivex.internal.operators.maybe.MaybeJust;

public final class OrderServiceImpl implements OrderService {
    private final BookingsRepository bookingsRepository;
    private final CinemaService cinemaService;
    /**
     * Replays the latest default to each new subscriber; the constructor seeds it with UNKNOWN so
     * subscribers receive a value straight away.
     */
    private final BehaviorSubject currentDeliveryDefault;
    /**
     * Only ever UNKNOWN, PICKUP or DELIVERY: setOrderDeliveryOption saves only those two, and
     * reset restores UNKNOWN.
     */
    private DeliveryOption currentSavedDeliveryOption;
    private final FilmRepository filmRepository;
    private final LoyaltyService loyaltyService;
    private final OrderState orderState;
    /**
     * An empty string means nothing is saved here, in which case getCurrentOrderComment reads
     * OrderState's comment.
     */
    private String savedOrderComment;
    private final SessionData sessionData;

    @Inject
    public OrderServiceImpl(OrderState orderState, CinemaService cinemaService, FilmRepository filmRepository, SessionData sessionData, BookingsRepository bookingsRepository, LoyaltyService loyaltyService) {
        Intrinsics.checkNotNullParameter(orderState, "orderState");
        Intrinsics.checkNotNullParameter(cinemaService, "cinemaService");
        Intrinsics.checkNotNullParameter(filmRepository, "filmRepository");
        Intrinsics.checkNotNullParameter(sessionData, "sessionData");
        Intrinsics.checkNotNullParameter(bookingsRepository, "bookingsRepository");
        Intrinsics.checkNotNullParameter(loyaltyService, "loyaltyService");
        this.orderState = orderState;
        this.cinemaService = cinemaService;
        this.filmRepository = filmRepository;
        this.sessionData = sessionData;
        this.bookingsRepository = bookingsRepository;
        this.loyaltyService = loyaltyService;
        this.currentDeliveryDefault = BehaviorSubject.create();
        this.currentSavedDeliveryOption = DeliveryOption.UNKNOWN;
        this.savedOrderComment = "";
        getCurrentDeliveryDefault().onNext(this.currentSavedDeliveryOption);
        // Forgets the saved delivery option and comment whenever the order state is reset
        final class ResetCallback extends Lambda implements Function1 {
            ResetCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                OrderServiceImpl.this.reset();
                return Unit.INSTANCE;
            }
        }
        // Wires reset to OrderState's reset stream; the returned Disposable is not kept, and
        // errors on that stream have no handler of their own.
        orderState.getOrderStateReset().subscribe(new ActionDispatcher(new ResetCallback(), 26), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }

    /**
     * Loads the stored bookings of the current loyalty member and keeps those at the order's
     * cinema, newest first. It then takes the concessions that match the given selections from the
     * most recent booking containing any of them. It returns a mode only when those concessions
     * carry exactly one distinct delivery mode; otherwise it returns UNKNOWN, which also covers
     * the case of no matching booking.
     */
    private final DeliveryOption calculatePreferredDeliveryOption(List<? extends Selection> list) {
        Iterable bookingsFromStorage = this.bookingsRepository.getBookingsFromStorage(this.loyaltyService.getCurrentLoyaltyMemberId());
        Collection cinemaBookings = new ArrayList();
        for (Object booking : bookingsFromStorage) {
            if (((Booking) booking).cinema.getId().equals(this.orderState.getCinemaId())) {
                cinemaBookings.add(booking);
            }
        }
        // Newest bookings first
        List sortedWith = CollectionsKt.sortedWith(cinemaBookings, new BookingCreationTimeDescendingComparator());
        DeliveryOption deliveryOption = DeliveryOption.UNKNOWN;
        List<BookingConcession> firstMatchingConcessionInBookings = firstMatchingConcessionInBookings(sortedWith, list);
        if (!firstMatchingConcessionInBookings.isEmpty()) {
            // The HashSet keeps only the first concession per delivery mode, so arrayList's size
            // is the number of distinct modes. For example, modes [2, 2] give size 1, and [1, 2]
            // give size 2.
            HashSet hashSet = new HashSet();
            ArrayList arrayList = new ArrayList();
            for (Object concession : firstMatchingConcessionInBookings) {
                if (hashSet.add(((BookingConcession) concession).deliveryOption)) {
                    arrayList.add(concession);
                }
            }
            // Only prefer an option when all matching concessions agree on it
            if (arrayList.size() == 1) {
                // With a single distinct mode, the first concession's value stands for all of
                // them: [2, 2] maps to PICKUP, and [3] maps to ANY.
                deliveryOption = DeliveryOption.Companion.getMappedDeliveryOption(firstMatchingConcessionInBookings.get(0).deliveryOption);
            }
        }
        return deliveryOption;
    }

    /**
     * Walks the bookings in the given order and returns the matches from the first booking with
     * any matches. A booking concession is added once for each selection sharing its item id, so
     * duplicates are possible. Returns an empty list when nothing matches.
     */
    private final List<BookingConcession> firstMatchingConcessionInBookings(List<? extends Booking> list, List<? extends Selection> list2) {
        for (Booking booking : list) {
            List<BookingConcession> arrayList = new ArrayList();
            for (BookingConcession bookingConcession : booking.concessions) {
                for (Selection selection : list2) {
                    if (bookingConcession.itemId.equals(selection.getConcession().getId())) {
                        arrayList.add(bookingConcession);
                    }
                }
            }
            if (arrayList.size() > 0) {
                return arrayList;
            }
        }
        return EmptyList.INSTANCE;
    }

    /**
     * Prefers the seats already confirmed in the order. Only when there are none does it convert
     * the selected SeatInfo entries into Seat objects. Returns null rather than an empty list, so
     * getSeats can complete empty.
     */
    private final List<Seat> getSeatsFromOrderState() {
        List<Seat> arrayList = new ArrayList();
        arrayList.addAll(this.orderState.getConfirmedSeatsInOrder());
        if (arrayList.isEmpty()) {
            List<SeatInfo> selectedSeats = this.orderState.getSelectedSeats().getSelectedSeats();
            if (selectedSeats != null && (!selectedSeats.isEmpty())) {
                Iterator it = selectedSeats.iterator();
                while (it.hasNext()) {
                    SeatInfo next = (SeatInfo) it.next();
                    arrayList.add(new Seat(next.SeatLabel, next.AreaLabel, next.RowLabel, next.SeatLabelExcludingRow, next.IsDeliverable));
                }
                // Only the converted selected seats are sorted; confirmed seats keep the order
                // OrderState returned them in.
                Collections.sort(arrayList, new SeatComparator());
            }
        }
        if (arrayList.isEmpty()) {
            return null;
        }
        return arrayList;
    }

    private final List<Ticket> getTicketsFromOrderState() {
        return this.orderState.getSelectedTickets();
    }

    @Override
    public Single getAllConcessions() {
        return Single.just(this.orderState.getSelectedConcessions().getSelections());
    }

    @Override
    public Single getBookingFee() {
        return Single.just(this.orderState.getBookingFeeOrOverrideInCents());
    }

    public final BookingsRepository getBookingsRepository() {
        return this.bookingsRepository;
    }

    @Override
    public Single getCinema() {
        // Looked up synchronously at call time; a missing cinema becomes a Single error, so
        // subscribers get onError instead of a value.
        Cinema cinemaForIdSync = this.cinemaService.getCinemaForIdSync(this.orderState.getCinemaId());
        if (cinemaForIdSync != null) {
            return Single.just(cinemaForIdSync);
        }
        return Single.error(new Throwable("Cinema not found"));
    }

    public final CinemaService getCinemaService() {
        return this.cinemaService;
    }

    @Override
    public BehaviorSubject getCurrentDeliveryDefault() {
        return this.currentDeliveryDefault;
    }

    @Override
    public Single getCurrentOrderComment() {
        // A locally saved non-empty comment takes precedence; otherwise OrderState's comment is
        // returned.
        return Single.just(this.savedOrderComment.length() > 0 ? this.savedOrderComment : this.orderState.getOrderComment());
    }

    @Override
    public Single getDealVouchers() {
        return Single.just(this.orderState.getDealVouchers());
    }

    @Override
    public Maybe getFilm() {
        Film filmForId = this.filmRepository.getFilmForId(this.orderState.getFilmId());
        if (filmForId != null) {
            return new MaybeJust(filmForId);
        }
        Maybe empty = Maybe.empty();
        Intrinsics.checkNotNullExpressionValue(empty, "empty(...)");
        return empty;
    }

    public final FilmRepository getFilmRepository() {
        return this.filmRepository;
    }

    @Override
    public StateMachineFlowType getFlowType() {
        return this.orderState.getCurrentFlowType();
    }

    public final LoyaltyService getLoyaltyService() {
        return this.loyaltyService;
    }

    public final OrderState getOrderState() {
        return this.orderState;
    }

    @Override
    public Maybe getSeats() {
        List<Seat> seatsFromOrderState = getSeatsFromOrderState();
        if (seatsFromOrderState != null) {
            return new MaybeJust(seatsFromOrderState);
        }
        Maybe empty = Maybe.empty();
        Intrinsics.checkNotNullExpressionValue(empty, "empty(...)");
        return empty;
    }

    @Override
    public Maybe getSession() {
        Session sessionForId = this.sessionData.getSessionForId(this.orderState.getIndexingSessionId());
        if (sessionForId != null) {
            return new MaybeJust(sessionForId);
        }
        Maybe empty = Maybe.empty();
        Intrinsics.checkNotNullExpressionValue(empty, "empty(...)");
        return empty;
    }

    public final SessionData getSessionData() {
        return this.sessionData;
    }

    @Override
    public Maybe getTickets() {
        Maybe dataSource;
        List<Ticket> ticketsFromOrderState = getTicketsFromOrderState();
        // Only a null list yields an empty Maybe; an empty ticket list is still emitted as a
        // value.
        if (ticketsFromOrderState != null) {
            dataSource = new MaybeJust(ticketsFromOrderState);
        } else {
            dataSource = null;
        }
        if (dataSource == null) {
            dataSource = Maybe.empty();
            Intrinsics.checkNotNullExpressionValue(dataSource, "empty(...)");
        }
        return dataSource;
    }

    @Override
    public Single getTotalCents() {
        // The total is recalculated before it is read, so it reflects the current tickets,
        // concessions and fees.
        this.orderState.calculateOrderTotal();
        return Single.just(this.orderState.getOrderTotalInCentsIncludingAllFees());
    }

    @Override
    public Single getTotalPoints() {
        this.orderState.calculateOrderTotal();
        return Single.just(this.orderState.getOrderTotalPoints());
    }

    @Override
    public Single getTotalSavings() {
        // The cast makes the Single emit a Long.
        return Single.just((long) this.orderState.getOrderSavingInCents());
    }

    @Override
    public boolean hasBookings() {
        // TextUtils.isEmpty treats null as empty. So this is true if a booking id is set, or
        // otherwise if any seat is confirmed.
        return (!TextUtils.isEmpty(this.orderState.getBookingId())) || (!this.orderState.getConfirmedSeatsInOrder().isEmpty());
    }

    /**
     * Runs on every order state reset: a new order starts from the UNKNOWN default, as the first did.
     */
    @Override
    public void reset() {
        this.currentSavedDeliveryOption = DeliveryOption.UNKNOWN;
        this.savedOrderComment = "";
        // Subscribers see UNKNOWN straight away. Only the local comment is cleared; OrderState's
        // own comment is left as it is.
        getCurrentDeliveryDefault().onNext(this.currentSavedDeliveryOption);
    }

    @Override
    public void setOrderComment(String comment) {
        Intrinsics.checkNotNullParameter(comment, "comment");
        this.savedOrderComment = comment;
        // Kept in both places: getCurrentOrderComment reads the local copy first, while OrderState
        // holds the value for the order itself.
        this.orderState.setOrderComment(comment);
    }

    @Override
    public void setOrderDeliveryOption(DeliveryOption deliveryOption, boolean checkCurrentMode, boolean saveOption) {
        Intrinsics.checkNotNullParameter(deliveryOption, "option");
        if (deliveryOption != DeliveryOption.UNKNOWN) {
            // With checkCurrentMode set, nothing changes when the mode is already 2 or the flow is
            // food and drink. For example, DELIVERY with mode 2 is ignored.
            if (!checkCurrentMode || (this.orderState.getConcessionDeliveryMode() != 2 && !this.orderState.isFoodAndDrinkFlow())) {
                switch (deliveryOption) {
                    case PICKUP:
                        this.orderState.setConcessionDeliveryMode(2);
                        break;
                    case DELIVERY:
                        this.orderState.setConcessionDeliveryMode(1);
                        break;
                    case FORCED:
                        this.orderState.setConcessionDeliveryMode(2);
                        break;
                    // Only ANY reaches this branch, since UNKNOWN was filtered out above; it sets
                    // mode 0.
                    default:
                        this.orderState.setConcessionDeliveryMode(0);
                        break;
                }
                // Because && binds tighter than ||, PICKUP is always saved, DELIVERY only when
                // saveOption is true, and FORCED and ANY are never saved.
                if ((saveOption && deliveryOption == DeliveryOption.DELIVERY) || deliveryOption == DeliveryOption.PICKUP) {
                    this.currentSavedDeliveryOption = deliveryOption;
                }
            }
        }
    }

    @Override
    public void updateDeliveryOption() {
        DeliveryOption deliveryOption;
        DeliveryOption deliveryOption2;
        if (this.orderState.isFoodAndDrinkFlow()) {
            int concessionDeliveryMode = this.orderState.getConcessionDeliveryMode();
            if (concessionDeliveryMode == 1) {
                deliveryOption2 = DeliveryOption.DELIVERY;
            } else if (concessionDeliveryMode != 2) {
                deliveryOption2 = DeliveryOption.UNKNOWN;
            } else {
                deliveryOption2 = DeliveryOption.PICKUP;
            }
            deliveryOption = deliveryOption2;
        } else {
            ArrayList arrayList = new ArrayList();
            for (Object selection : this.orderState.getSelectedConcessions().getSelections()) {
                if (((Selection) selection).getConcession().getAvailableDeliveryMode() == 3) {
                    arrayList.add(selection);
                }
            }
            if (!arrayList.isEmpty()) {
                if (!this.orderState.isOrderDeliverable()) {
                    deliveryOption = DeliveryOption.FORCED;
                } else if (this.currentSavedDeliveryOption == DeliveryOption.PICKUP || this.currentSavedDeliveryOption == DeliveryOption.DELIVERY) {
                    deliveryOption = this.currentSavedDeliveryOption;
                } else {
                    // History is matched only against the selections offering mode 3, not against
                    // every selected concession.
                    deliveryOption = calculatePreferredDeliveryOption(arrayList);
                }
            } else {
                deliveryOption = DeliveryOption.FORCED;
            }
        }
        // Emitted even when the value is unchanged, so subscribers may receive repeats.
        getCurrentDeliveryDefault().onNext(deliveryOption);
    }
}
