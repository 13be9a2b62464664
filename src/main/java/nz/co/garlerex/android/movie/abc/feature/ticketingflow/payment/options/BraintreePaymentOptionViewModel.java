/*
 * Offers Braintree as a payment option and turns a payment request into a BraintreePartialPayment
 * through a chain of RxJava Single steps. proceed looks up the order's cinema and requests a
 * Braintree client token. It then shows the Drop-in UI for the amount and builds Kount custom
 * fields. Last, it serializes the nonce, customer, loyalty and Kount data into a token string.
 * Each step is a separate Function1 class in this package that reads this view model's
 * package-private services. Each step passes a Pair to the next, so the Pair element order must
 * match between neighbouring steps.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.braintreepayments.api.DropInResult;
import com.braintreepayments.api.PaymentMethodNonce;
import com.google.inject.Inject;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.payments.IPaymentService;
import nz.co.garlerex.android.movie.abc.feature.payments.braintree.BraintreeKountService;
import nz.co.garlerex.android.movie.abc.feature.payments.models.BraintreePartialPayment;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;
import nz.co.garlerex.android.movie.abc.models.Customer;
import nz.co.garlerex.android.movie.abc.service.payment.CustomerService;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.operators.single.SingleDoOnError;
import io.reactivex.internal.operators.single.SingleFlatMap;
import unnamed.FunctionWrapper;
import unnamed.IndexedFunction;
import kotlin.jvm.internal.Lambda;
import unnamed.LoyaltyMember;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;
import kotlin.Pair;
import unnamed.RequestSerializer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.functions.Function1;
import io.reactivex.Single;

public final class BraintreePaymentOptionViewModel extends PaymentOptionViewModel implements IBraintreePaymentOptionViewModel, LifecycleObserver {

    /**
     * Package-private so the step functions in this package (TokenRequestFunction, DropInFunction,
     * CustomFieldsFunction) can reach these services directly.
     */
    final CustomerService customerService;
    final BraintreeKountService braintreeKountService;
    final OrderState orderState;
    final NavigationController navigationController;
    final IPaymentService paymentService;
    final LoyaltyService loyaltyService;
    private final CinemaService cinemaService;
    private final IContextProvider contextProvider;

    /**
     * Passes the localized page title, the string "braintree" and the BRAINTREE type to the base
     * option; every collaborator is injected.
     */
    @Inject
    public BraintreePaymentOptionViewModel(
            StringResources stringResources,
            IPaymentService paymentService,
            OrderState orderState,
            NavigationController navigationController,
            CustomerService customerService,
            CinemaService cinemaService,
            LoyaltyService loyaltyService,
            BraintreeKountService braintreeKountService,
            IContextProvider contextProvider) {
        super(stringResources.getString(R.string.payment_options_page_title),
                "braintree",
                PaymentOptionType.BRAINTREE);

        // Kotlin-style null checks fail fast, naming the parameter, if any injected dependency is
        // null.
        Intrinsics.checkNotNullParameter(stringResources, "stringResources");
        Intrinsics.checkNotNullParameter(paymentService, "paymentService");
        Intrinsics.checkNotNullParameter(orderState, "orderState");
        Intrinsics.checkNotNullParameter(navigationController, "navigationController");
        Intrinsics.checkNotNullParameter(customerService, "customerService");
        Intrinsics.checkNotNullParameter(cinemaService, "cinemaService");
        Intrinsics.checkNotNullParameter(loyaltyService, "loyaltyService");
        Intrinsics.checkNotNullParameter(braintreeKountService, "braintreeKountService");
        Intrinsics.checkNotNullParameter(contextProvider, "contextProvider");

        this.paymentService = paymentService;
        this.orderState = orderState;
        this.navigationController = navigationController;
        this.customerService = customerService;
        this.cinemaService = cinemaService;
        this.loyaltyService = loyaltyService;
        this.braintreeKountService = braintreeKountService;
        this.contextProvider = contextProvider;
    }

    /**
     * Assembles the chain, whose steps run when the returned Single is subscribed. Success yields
     * one BraintreePartialPayment for amountToPayInCents. A failure in the token request, Drop-in,
     * custom field or mapping step is logged and then passed on to the subscriber as an error.
     */
    @Override
    public Single proceed(Collection<? extends PartialPayment> approvedPartialPaymentMethods,
                       long amountToPayInCents) {
        Intrinsics.checkNotNullParameter(approvedPartialPaymentMethods, "approvedPartialPaymentMethods");

        // The cinema is used later only for its currency code in the Drop-in UI;
        // CinemaOptionalFunction wraps it in an Optional so later steps treat it as possibly
        // absent.
        Single cinemaSingle = cinemaService.getCinemaForId(orderState.getCinemaId());
        SingleMap optionalCinemaSingle = new SingleMap(cinemaSingle,
                new FunctionWrapper(CinemaOptionalFunction.INSTANCE, 2));
        // recovers from a failed cinema lookup
        SingleOnErrorReturn safeCinemaSingle = new SingleOnErrorReturn(optionalCinemaSingle, new IndexedFunction(2), null);
        // TokenRequestFunction requests a client token for the same cinema id and emits
        // Pair(token, Optional cinema).
        SingleFlatMap tokenRequestSingle = new SingleFlatMap(safeCinemaSingle,
                new FunctionWrapper(new TokenRequestFunction(this), 3));
        // DropInFunction shows the Drop-in UI and emits Pair(token, DropInResult). observeOn moves
        // every later step onto the Android main thread, including custom field generation and the
        // final mapping.
        Single dropInResultSingle = new SingleFlatMap(tokenRequestSingle,
                new FunctionWrapper(new DropInFunction(amountToPayInCents, this), 4))
                .observeOn(AndroidSchedulers.mainThread());
        // CustomFieldsFunction builds Kount fields from the token's customer fields, the loyalty
        // member and the approved partial payments. It emits Pair(DropInResult, field list).
        SingleFlatMap customFieldsSingle = new SingleFlatMap(dropInResultSingle,
                new FunctionWrapper(new CustomFieldsFunction(this, approvedPartialPaymentMethods), 5));

        // Handle error
        SingleDoOnError pairSingle = new SingleDoOnError(customFieldsSingle,
                new FunctionWrapper(ErrorLoggerFunction.INSTANCE, 6));

        // PartialPaymentMapper turns the final pair into the payment result, using its own copy of
        // the amount captured here.
        return new SingleMap(pairSingle,
                new FunctionWrapper(new PartialPaymentMapper(amountToPayInCents), 7));
    }

    /**
     * Braintree is reported available for any amount, including zero.
     */
    @Override
    public boolean getUpdatedAvailability(long amountInCents) {
        return true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void clean() {
    }

    /**
     * Inner class so it can read customerService and loyaltyService of the enclosing view model.
     * It expects Pair(DropInResult, List of ResultCustomerField) in that order.
     */
    final class PartialPaymentMapper extends Lambda implements Function1 {
        final long amountToPayInCents;

        @Override
        public Object invoke(Object o) {
            return invoke((Pair) o);
        }

        public final PartialPayment invoke(Pair y) {
            Intrinsics.checkNotNullParameter(y, "<name for destructuring parameter 0>");
            DropInResult result = (DropInResult) y.component1();
            Iterable iterable = (List) y.component2();
            // A Drop-in result without a nonce cannot be charged, so it ends the chain with
            // IllegalStateException.
            PaymentMethodNonce paymentMethodNonce = result.getPaymentMethodNonce();
            if (paymentMethodNonce == null) {
                throw new IllegalStateException();
            }
            String deviceData = result.getDeviceData();
            // Customer details and the loyalty member are read when the Drop-in result arrives,
            // not when proceed was called.
            Customer customer = customerService.getExistingDetails();
            // LinkedHashMap keeps the list's field order. If two fields share a server key, the
            // later result wins.
            Map kountFields = new LinkedHashMap();
            Intrinsics.checkNotNull(iterable);
            for (BraintreeKountService.ResultCustomerField field : (Iterable<BraintreeKountService.ResultCustomerField>) iterable) {
                kountFields.put(field.getServerKey(), field.getResult());
            }

            // A missing customer leaves name and email null in the token rather than failing.
            String firstName = customer != null ? customer.getFirstName() : null;
            String lastName = customer != null ? customer.getLastName() : null;
            String email = customer != null ? customer.getEmail() : null;

            LoyaltyMember loyaltyMember = loyaltyService.getLoyaltyMember();
            String memberId = loyaltyMember != null ? loyaltyMember.memberId : null;

            // An empty field map is sent as null, so with no Kount fields the token carries null
            // rather than an empty map.
            Map nonEmptyFields = !kountFields.isEmpty() ? kountFields : null;

            String nonce = paymentMethodNonce.getString();
            // All payment data is packed into one serialized string that becomes the partial
            // payment's token.
            String token = RequestSerializer.serialize(new BrainTreePaymentToken(nonce,
                    firstName,
                    lastName,
                    email,
                    memberId,
                    nonEmptyFields,
                    deviceData));
            // BraintreePartialPayment takes the amount as int, so the long cents value is narrowed
            // here.
            return new BraintreePartialPayment(token, (int) this.amountToPayInCents);
        }

        PartialPaymentMapper(long amountInCents) {
            super(1);
            this.amountToPayInCents = amountInCents;
        }
    }
}
