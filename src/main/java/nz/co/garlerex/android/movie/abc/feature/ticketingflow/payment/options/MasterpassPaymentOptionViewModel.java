/*
 * Offers Masterpass as a full-price, web-based payment option. proceedWithWeb rejects any approved
 * partial payments and asks the payment service to start an external Masterpass payment with a
 * callback URL and a pairing flag. It then opens the returned redirect URL through the navigation
 * controller. Finally it finishes the payment through the Masterpass service using the return URL
 * the web page produced. The steps are Singles chained with SingleFlatMap, so each starts only
 * after the previous one succeeds and any failure ends the chain.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import com.google.inject.Inject;

import java.util.Collection;
import java.util.List;

import nz.co.garlerex.android.framework.service.KeyValuePair;
import nz.co.garlerex.android.framework.service.requests.StartExternalPaymentRequest;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.ServiceError;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.payments.IPaymentService;
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.IMasterPassService;
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.IMasterPassStorage;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;
import nz.co.garlerex.android.movie.abc.feature.payments.webpayment.WebPaymentActivity;
import nz.co.garlerex.android.movie.abc.feature.payments.webpayment.WebPaymentException;
import nz.co.garlerex.android.movie.abc.utils.RxHelperKt;

import org.jdeferred.Promise;

import unnamed.StartExternalPaymentResponse;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.SingleSource;
import io.reactivex.Single;
import android.text.TextUtils;

public final class MasterpassPaymentOptionViewModel extends PaymentOptionViewModel implements IMasterpassPaymentOptionViewModel {
    /**
     * No code shown assigns this, so getSupportsPartialPayment reports Java's default of false.
     */
    private boolean supportsPartialPayment;
    private final boolean isWebPayment;
    private final StringResources stringResources;
    private final LoyaltyService loyaltyService;
    /**
     * Package-visible so RedirectFinishCall can call finishRedirectPayment.
     */
    final IMasterPassService masterPassService;
    private final IMasterPassStorage masterPassStorage;
    private final IPaymentService paymentService;
    private final NavigationController navigationController;

    @Inject
    public MasterpassPaymentOptionViewModel(
            final StringResources stringResources,
            final LoyaltyService loyaltyService,
            final IMasterPassService masterPassService,
            final IMasterPassStorage masterPassStorage,
            final IPaymentService paymentService,
            final NavigationController navigationController
    ) {
        super(
                stringResources.getString(R.string.masterpass_heading),
                "masterpass",
                PaymentOptionType.MASTERPASS
        );

        // This option goes through the web flow in proceedWithWeb.
        this.isWebPayment = true;

        this.stringResources = stringResources;
        this.loyaltyService = loyaltyService;
        this.masterPassService = masterPassService;
        this.masterPassStorage = masterPassStorage;
        this.paymentService = paymentService;
        this.navigationController = navigationController;
    }

    @Override
    public boolean isWebPayment() {
        return isWebPayment;
    }

    @Override
    public boolean getSupportsPartialPayment() {
        return supportsPartialPayment;
    }

    @Override
    public Single proceedWithWeb(Collection<? extends PartialPayment> approvedPartialPaymentMethods, long total) {

        // Any approved partial payment, such as loyalty points, makes this throw before any
        // request is sent, so callers must pass an empty collection.
        if (!approvedPartialPaymentMethods.isEmpty()) {
            throw new IllegalStateException("Masterpass payment does not support partial payment");
        }

        final List<KeyValuePair> extras = CollectionsKt.listOf(
                new KeyValuePair("PAIRING_ALLOWED", loyaltyService.isMemberLoggedIn() && TextUtils.isEmpty(masterPassStorage.getLat()) ? "true" : "false")
        );

        // The callback URL is the deep link the web payment page returns to.
        final StartExternalPaymentRequest.ExternalPaymentInfo externalPaymentInfo = new StartExternalPaymentRequest.ExternalPaymentInfo(
                "MasterPass",
                "exampleapp://webpayment/callback",
                false,
                extras
        );

        // Wraps the start call as a no-argument function so RxHelperKt.asRx can adapt its promise
        // into a Single.
        class ExternalPaymentCall extends Lambda implements Function0 {
            final StartExternalPaymentRequest.ExternalPaymentInfo request;

            @Override
            public Promise<StartExternalPaymentResponse, ServiceError, String> invoke() {
                return paymentService.startExternalPayment(request);
            }

            public ExternalPaymentCall(StartExternalPaymentRequest.ExternalPaymentInfo apiRequest) {
                super(0);
                this.request = apiRequest;
            }
        }

        // Turns the start response into the Single from showWebPayment for its redirect URL.
        class ResponseToResultMapper extends Lambda implements Function1 {

            ResponseToResultMapper() {
                super(1);
            }

            public final SingleSource invoke(StartExternalPaymentResponse externalPaymentResult) {
                return navigationController.showWebPayment(externalPaymentResult.getRedirectUrl(), Boolean.FALSE);
            }

            @Override
            public Object invoke(Object o) {
                return invoke((StartExternalPaymentResponse) o);
            }
        }

        class ResultToSingleMapper extends Lambda implements Function1 {

            ResultToSingleMapper() {
                super(1);
            }

            public final SingleSource invoke(WebPaymentActivity.Result result) {
                try {
                    // A result with an error or without a return URL fails the chain with
                    // WebPaymentException, since finishing needs the return URL.
                    if (result.getError() != null || result.getReturnUrl() == null) {
                        throw new WebPaymentException(result);
                    }

                    return RxHelperKt.asRx(new RedirectFinishCall(MasterpassPaymentOptionViewModel.this, result));
                } catch (Throwable throwable) {
                    // The original throwable reaches the subscriber unchanged, not wrapped.
                    throw sneakyThrow(throwable);
                }
            }

            @Override
            public Object invoke(Object obj) {
                return invoke((WebPaymentActivity.Result) obj);
            }

            // Rethrows the exception unchanged, as the invoked interface declares no checked exceptions
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        // The steps run in a fixed order: start the external payment, show the web page, then
        // finish the redirect payment. Each step is a Single that follows the previous step's output.
        Single externalPayment = RxHelperKt.asRx(new ExternalPaymentCall(externalPaymentInfo));
        ResponseToResultMapper responseMapper = new ResponseToResultMapper();
        SingleFlatMap webPayment = new SingleFlatMap(externalPayment, response -> responseMapper.invoke(response));
        ResultToSingleMapper resultMapper = new ResultToSingleMapper();
        // The returned Single completes with the outcome of finishRedirectPayment.
        return new SingleFlatMap(webPayment, result -> resultMapper.invoke(result));
    }

    @Override
    public boolean getUpdatedAvailability(long total) {
        // Masterpass stays available for any total.
        return true;
    }
}
