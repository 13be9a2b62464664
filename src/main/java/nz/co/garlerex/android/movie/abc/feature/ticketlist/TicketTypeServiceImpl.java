/*
 * Supplies ticket types for the current order's session and publishes the ticket list as a stream
 * of loading, success and error results. refresh first pushes a loading result into the
 * BehaviorSubject. It then fetches available tickets from the repository, using the session,
 * cinema and ticket limit from OrderState and the login state from LoyaltyService, and pushes
 * either the builder's list or the error. Every loyalty data emission clears the repository cache.
 * getTicketTypeById reads that cache and starts a background fetch when the lookup misses.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import com.google.inject.Inject;

import java.util.List;

import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository;
import nz.co.garlerex.android.movie.abc.utils.ResultData;
import nz.co.garlerex.android.movie.abc.utils.ResultStateError;
import nz.co.garlerex.android.movie.abc.utils.ResultStateLoading;
import nz.co.garlerex.android.movie.abc.utils.ResultStateSuccess;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.rxkotlin.SubscribersKt;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TicketTypeServiceImpl implements TicketTypeService {
    private final TicketTypeRepository ticketTypeRepository;
    private final OrderState orderState;
    private final TicketTypeListBuilder builder;
    private final LoyaltyService loyaltyService;

    /**
     * The subject keeps the latest ResultData and replays it to each new subscriber, so a screen
     * that subscribes after refresh still sees the current state.
     */
    private final BehaviorSubject ticketList = BehaviorSubject.create();

    @Inject
    public TicketTypeServiceImpl(final TicketTypeRepository ticketTypeRepository,
                                 final OrderState orderState,
                                 final TicketTypeListBuilder builder,
                                 final LoyaltyService loyaltyService,
                                 final LoyaltyRepository loyaltyRepository) {
        Intrinsics.checkNotNullParameter(ticketTypeRepository, "ticketTypeRepository");
        Intrinsics.checkNotNullParameter(orderState, "orderState");
        Intrinsics.checkNotNullParameter(builder, "builder");
        Intrinsics.checkNotNullParameter(loyaltyService, "loyaltyService");
        Intrinsics.checkNotNullParameter(loyaltyRepository, "loyaltyRepository");
        this.ticketTypeRepository = ticketTypeRepository;
        this.orderState = orderState;
        this.builder = builder;
        this.loyaltyService = loyaltyService;

        // Subscribed once, when the service is constructed. Every loyalty data value clears the
        // cached ticket types, so the next fetch is made with the current login state. Errors are
        // only logged, and completion does nothing.
        SubscribersKt.subscribeBy(loyaltyRepository.getLoyaltyDataObservable(), new LogErrors(), () -> Unit.INSTANCE, new ClearTickets());
    }

    /**
     * Used as the onNext handler; the untyped invoke casts its argument, forwards it to the typed
     * overload and returns Unit.
     */
    private final class ClearTickets extends Lambda implements Function1 {
        @Override
        public Object invoke(Object o) {
            invoke((LoyaltyRepository.LoyaltyData) o);
            return Unit.INSTANCE;
        }
        public final void invoke(LoyaltyRepository.LoyaltyData loyaltyData) {
            TicketTypeServiceImpl.this.ticketTypeRepository.clear();
        }

        ClearTickets() {
            super(1);
        }
    }
	
    /**
     * Shared error handler for the loyalty subscription and for the background fetch in
     * getTicketTypeById; it only logs through Timber.
     */
    private final class LogErrors  extends Lambda implements Function1 {
        @Override
        public Object invoke(Object o) {
            invoke((Throwable) o);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable throwable) {
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            Timber.e(throwable);
        }

        LogErrors() {
            super(1);
        }
	}

    @Override
    public final TicketType getTicketTypeById(String ticketTypeCode, String packageId, String tourCode) {
        // Only ticketTypeCode is null-checked; packageId and tourCode are passed to the repository
        // as given.
        Intrinsics.checkNotNullParameter(ticketTypeCode, "ticketTypeCode");
        // On a cache miss, the repository is asked for the session's available tickets and the
        // lookup is repeated. The fetch fills the cache in the background (its response arrives
        // on the main thread, so it is not waited for), so this result may still be null.
        if (ticketTypeRepository.getTicketType(orderState.getTicketingSessionId(), ticketTypeCode, packageId, tourCode) == null) {
            SubscribersKt.subscribeBy(ticketTypeRepository.getAvailableTicketsSingle(orderState.getTicketingSessionId(), orderState.getCinemaId(), true, orderState.getMaxTicketsAllowed(), loyaltyService.isMemberLoggedIn()), new LogErrors(), tickets -> Unit.INSTANCE);
        }
        return ticketTypeRepository.getTicketType(orderState.getTicketingSessionId(), ticketTypeCode, packageId, tourCode);
    }
	
    @Override
    public final void refresh() {
        // Loading is published with null data before the fetch starts, so observers can show
        // progress while it runs; this replaces any earlier list held in the subject.
        getTicketList().onNext(new ResultData(ResultStateLoading.INSTANCE, (Object)null));

        final class OnError extends Lambda implements Function1 {
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                Intrinsics.checkNotNullParameter(error, "error");
                // A failed fetch publishes the error with null data, replacing the loading state.
                TicketTypeServiceImpl.this.getTicketList().onNext(new ResultData(new ResultStateError(error), (Object)null));
            }

            OnError() {
                super(1);
            }
        }

        final class OnSuccess extends Lambda implements Function1 {
            public Object invoke(Object o) {
                invoke((List<TicketType>) o);
                return Unit.INSTANCE;
            }

            public final void invoke(List<TicketType> receivedTickets) {
                Intrinsics.checkNotNullParameter(receivedTickets, "receivedTickets");
                // The received ticket types go through the builder before they are published, so
                // subscribers get the builder's list rather than the raw repository list.
                TicketTypeServiceImpl.this.getTicketList().onNext(new ResultData(ResultStateSuccess.INSTANCE, TicketTypeServiceImpl.this.builder.getTicketList(receivedTickets)));
            }

            OnSuccess() {
                super(1);
            }
        }

        // Each call starts a new subscription, so overlapping refresh calls each emit into the
        // subject, in the order their fetches finish.
        SubscribersKt.subscribeBy(ticketTypeRepository.getAvailableTicketsSingle(orderState.getTicketingSessionId(), orderState.getCinemaId(), true, orderState.getMaxTicketsAllowed(), loyaltyService.isMemberLoggedIn()), new OnError(), new OnSuccess());
    }
	
    @Override
    public final BehaviorSubject getTicketList() {
        return this.ticketList;
    }
}
