/*
 * Backs one partial-payment row of the order total. configure stores the payment and derives a
 * display title and a formatted amount, and remove undoes the payment and reports it on a remove
 * event stream. configure must run before any getter or remove, because the stored fields stay
 * null until then and the getters throw on null. Gift card and loyalty point payments are removed
 * through their services asynchronously, and the remove event fires only after the returned Single
 * succeeds; other payment types fire it at once. Failures of those calls reach subscribers as an
 * error on the same stream.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total;

import com.google.inject.Inject;

import nz.co.garlerex.android.framework.service.responses.ApplyGiftCardResponse;
import nz.co.garlerex.android.framework.service.responses.ApplyLoyaltyPointsResponse;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.deals.data.DealRepository;
import nz.co.garlerex.android.movie.abc.feature.giftcard.GiftCardService;
import nz.co.garlerex.android.movie.abc.feature.payments.IPaymentService;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType;
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter;

import unnamed.ActionDispatcher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Lambda;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import kotlin.jvm.functions.Function1;
import io.reactivex.Single;

/**
 * Default implementation of [TotalPartialPaymentViewModel].
 *
 * @param currencyDisplayFormatting The [CurrencyDisplayFormatter]
 * @param orderState The [OrderState] repository
 * @param paymentService The [IPaymentService]
 * @param giftCardService The [GiftCardService]
 * @param dealRepository The [DealRepository], used for the user session id.
 */
public final class TotalPartialPaymentViewModelImpl
    implements TotalPartialPaymentViewModel {

    /**
     * Formats the cents amount for display, using the cinema id taken from orderState.
     */
    private final CurrencyDisplayFormatter currencyDisplayFormatting;
    private final OrderState orderState;
    private final IPaymentService paymentService;
    private final GiftCardService giftCardService;
    /**
     * Supplies the user session id passed to both removal calls.
     */
    private final DealRepository dealRepository;
    /**
     * Returns the subject itself so callers can subscribe; it emits this view model when a removal
     * succeeds.
     */
    @Override
    public PublishSubject getRemoveEvent() {
        return this.removeEvent;
    }

    /**
     * Created once in the constructor. As a PublishSubject it delivers only to observers
     * subscribed at the moment of emission, and once onError is called after a failed removal it
     * is terminated and emits nothing further.
     */
    private final PublishSubject removeEvent;
    /**
     * partialPayment, title and amount stay null until configure runs; their getters throw rather
     * than return null.
     */
    public PartialPayment partialPayment;
    public String title;
    public String amount;
    /**
     * Null-checks the function, then calls it with the value. The three siblings below do the
     * same, and in this class each is called only by its public invokeRemoveHandler forwarder.
     */
    private static final void removeHandler0(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void removeHandler1(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void removeHandler2(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void removeHandler3(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    @Override
    public void configure(PartialPayment partialPayment) {
        Intrinsics.checkNotNullParameter(partialPayment, "partialPayment");
        // Stored before buildTitle, which reads the payment back through getPartialPayment and
        // would throw if it were still unset.
        this.setPartialPayment(partialPayment);
        this.setTitle(this.buildTitle());
        PaymentOptionType type = partialPayment.getType();
        long cents;
        // Gift card payments show the gift card amount, all others the paid amount.
        switch(type) {
            case GIFT_CARD:
                cents = (long)partialPayment.getGiftCardInCents();
                break;
            default:
                cents = (long)partialPayment.getAmountInCents();
                break;
        }
        // Example: a GIFT_CARD payment with giftCardInCents 2000 and amountInCents 500 formats
        // 2000, while any other type with amountInCents 500 formats 500. Either value is widened
        // to long and formatted for the order's cinema.
        long amountInCents = cents;
        this.setAmount(this.currencyDisplayFormatting.formatCurrency(this.orderState.getCinemaId(), amountInCents));
    }

    /**
     * Throws UninitializedPropertyAccessException naming amount when configure has not run; the
     * next two getters behave the same for their fields.
     */
    @Override
    public String getAmount() {
        String amount = this.amount;
        if(amount != null) {
            return amount;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("amount");
            throw null;
        }
    }

    @Override
    public PartialPayment getPartialPayment() {
        PartialPayment partialPayment = this.partialPayment;
        if(partialPayment != null) {
            return partialPayment;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("partialPayment");
            throw null;
        }
    }

    @Override
    public String getTitle() {
        String title = this.title;
        if(title != null) {
            return title;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("title");
            throw null;
        }
    }

    /**
     * A null payment title falls back to the literal Unknown.
     */
    private final String buildTitle() {
        String title;
        if((title = this.getPartialPayment().getTitle()) == null) {
            title = "Unknown";
        }

        return title;
    }

    /**
     * Needs configure to have run first. Only GIFT_CARD and LOYALTY_POINTS call a service, and
     * their remove event fires later, when the Single delivers. Every other type emits
     * synchronously, before this method returns.
     */
    @Override
    public void remove() {
        PaymentOptionType type = this.getPartialPayment().getType();
        switch(type) {
            case GIFT_CARD:
                GiftCardService cardService = this.giftCardService;
                String userSessionId = this.dealRepository.getUserSessionId();
                // A missing session id is replaced by an empty string, so the service always
                // receives a non-null value.
                if(userSessionId == null) {
                    userSessionId = "";
                }

                Single giftCardRemoval = cardService.removeGiftCard(userSessionId, 0);
                // The response is ignored on success; the view model itself is pushed as the
                // remove event.
                final class GiftCardRemovedHandler extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object value) {
                        this.invoke((ApplyGiftCardResponse)value);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(ApplyGiftCardResponse it) {
                        TotalPartialPaymentViewModelImpl.this.getRemoveEvent().onNext(TotalPartialPaymentViewModelImpl.this);
                    }

                    public GiftCardRemovedHandler() {
                        super(1);
                    }
                }

                GiftCardRemovedHandler giftCardRemovedHandler = new GiftCardRemovedHandler();
                // Wraps the handler so it can serve as the success consumer of the observer built
                // below.
                ActionDispatcher giftCardOnSuccess = new ActionDispatcher(giftCardRemovedHandler, 11);

                // Forwards the failure to the remove stream as onError, which ends that stream for
                // all of its subscribers.
                final class GiftCardRemoveErrorHandler extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object value) {
                        this.invoke((Throwable)value);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Throwable it) {
                        TotalPartialPaymentViewModelImpl.this.getRemoveEvent().onError(it);
                    }

                    public GiftCardRemoveErrorHandler() {
                        super(1);
                    }
                }

                GiftCardRemoveErrorHandler giftCardRemoveErrorHandler = new GiftCardRemoveErrorHandler();
                ActionDispatcher giftCardOnError = new ActionDispatcher(giftCardRemoveErrorHandler, 12);
                // Dereferences the Single, so a null result fails here with a NullPointerException
                // before anything is subscribed.
                giftCardRemoval.getClass();
                // Starts the removal. Exactly one of the two consumers runs, on success or on
                // error.
                giftCardRemoval.subscribe(new ConsumerSingleObserver(giftCardOnSuccess, giftCardOnError));
                break;
            case LOYALTY_POINTS:
                IPaymentService service = this.paymentService;
                userSessionId = this.dealRepository.getUserSessionId();
                if(userSessionId == null) {
                    userSessionId = "";
                }

                // Same flow as the gift card case, but through the payment service's loyalty point
                // removal.
                Single loyaltyRemoval = service.removeLoyaltyPoints(userSessionId);
                final class LoyaltyRemovedHandler extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object value) {
                        this.invoke((ApplyLoyaltyPointsResponse)value);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(ApplyLoyaltyPointsResponse it) {
                        TotalPartialPaymentViewModelImpl.this.getRemoveEvent().onNext(TotalPartialPaymentViewModelImpl.this);
                    }

                    public LoyaltyRemovedHandler() {
                        super(1);
                    }
                }

                LoyaltyRemovedHandler loyaltyRemovedHandler = new LoyaltyRemovedHandler();
                ActionDispatcher loyaltyOnSuccess = new ActionDispatcher(loyaltyRemovedHandler, 9);

                final class LoyaltyRemoveErrorHandler extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object value) {
                        this.invoke((Throwable)value);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Throwable it) {
                        TotalPartialPaymentViewModelImpl.this.getRemoveEvent().onError(it);
                    }

                    public LoyaltyRemoveErrorHandler() {
                        super(1);
                    }
                }

                LoyaltyRemoveErrorHandler loyaltyRemoveErrorHandler = new LoyaltyRemoveErrorHandler();
                ActionDispatcher loyaltyOnError = new ActionDispatcher(loyaltyRemoveErrorHandler, 10);
                loyaltyRemoval.getClass();
                loyaltyRemoval.subscribe(new ConsumerSingleObserver(loyaltyOnSuccess, loyaltyOnError));
                break;
            // Other payment types need no server call and report removal immediately.
            default:
                this.getRemoveEvent().onNext(this);
        }
    }

    /**
     * Static forwarder to the matching private removeHandler; the other invokeRemoveHandler
     * methods work the same way.
     */
    public static void invokeRemoveHandler1(Function1 handler, Object eventValue) {
        TotalPartialPaymentViewModelImpl.removeHandler1(handler, eventValue);
    }

    public static void invokeRemoveHandler2(Function1 handler, Object eventValue) {
        TotalPartialPaymentViewModelImpl.removeHandler2(handler, eventValue);
    }

    /**
     * The setters reject null through the Kotlin parameter check.
     */
    public void setAmount(String amount) {
        Intrinsics.checkNotNullParameter(amount, "<set-?>");
        this.amount = amount;
    }

    public void setPartialPayment(PartialPayment partialPayment) {
        Intrinsics.checkNotNullParameter(partialPayment, "<set-?>");
        this.partialPayment = partialPayment;
    }

    public void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    /**
     * Injected by Guice. Every dependency is null-checked, and the remove subject is created here
     * so it exists before any call to remove.
     */
    @Inject
    public TotalPartialPaymentViewModelImpl(CurrencyDisplayFormatter currencyDisplayFormatting, OrderState orderState, IPaymentService paymentService, GiftCardService giftCardService, DealRepository dealRepository) {
        Intrinsics.checkNotNullParameter(currencyDisplayFormatting, "currencyDisplayFormatting");
        Intrinsics.checkNotNullParameter(orderState, "orderState");
        Intrinsics.checkNotNullParameter(paymentService, "paymentService");
        Intrinsics.checkNotNullParameter(giftCardService, "giftCardService");
        Intrinsics.checkNotNullParameter(dealRepository, "dealRepository");
        this.currencyDisplayFormatting = currencyDisplayFormatting;
        this.orderState = orderState;
        this.paymentService = paymentService;
        this.giftCardService = giftCardService;
        this.dealRepository = dealRepository;
        this.removeEvent = PublishSubject.create();
    }

    public static void invokeRemoveHandler3(Function1 handler, Object eventValue) {
        TotalPartialPaymentViewModelImpl.removeHandler3(handler, eventValue);
    }

    public static void invokeRemoveHandler0(Function1 handler, Object eventValue) {
        TotalPartialPaymentViewModelImpl.removeHandler0(handler, eventValue);
    }
}
