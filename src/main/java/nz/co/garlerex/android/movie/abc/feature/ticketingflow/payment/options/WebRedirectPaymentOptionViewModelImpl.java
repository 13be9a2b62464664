/*
 * View model for a payment option that sends the customer to an external web page to pay.
 * configure must run first, because it sets the title, the identifier and the provider card type
 * that proceedWithWeb needs. proceedWithWeb then chains three steps into one Single: start the
 * external payment to get a redirect URL, show that URL through NavigationController and wait for
 * the web payment result, then finish the external payment to get the Booking. A result that
 * carries an error ends the chain with WebPaymentException instead.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import com.google.inject.Inject;

import java.util.Collection;

import nz.co.garlerex.android.framework.service.requests.StartExternalPaymentRequest;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.ServiceError;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.payments.IPaymentService;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;
import nz.co.garlerex.android.movie.abc.feature.payments.webpayment.WebPaymentActivity;
import nz.co.garlerex.android.movie.abc.feature.payments.webpayment.WebPaymentException;
import nz.co.garlerex.android.movie.abc.utils.RxHelperKt;

import org.jdeferred.Promise;

import io.reactivex.SingleSource;
import io.reactivex.internal.operators.single.SingleFlatMap;
import unnamed.ActionDispatcher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import io.reactivex.Single;
import kotlin.jvm.internal.Lambda;
import unnamed.StartExternalPaymentResponse;

public final class WebRedirectPaymentOptionViewModelImpl extends PaymentOptionViewModel implements WebRedirectPaymentOptionViewModel {
    private final boolean isWebPayment;
    private final NavigationController navigationController;
    final IPaymentService paymentService;
    private final StringResources stringResources;
    private final boolean supportsPartialPayment;
    /**
     * Card type of the configured method; it stays null until configure runs, and proceedWithWeb
     * throws while it is null.
     */
    private String webPaymentProvider;

    @Inject
    public WebRedirectPaymentOptionViewModelImpl(NavigationController navigationController, IPaymentService paymentService, StringResources stringResources) {
        // The title starts as the credit card payment heading and is replaced in configure only
        // when the method has a display name.
        super(heading(navigationController, paymentService, stringResources), "webRedirect", PaymentOptionType.WEB);
        this.navigationController = navigationController;
        this.paymentService = paymentService;
        this.stringResources = stringResources;
        this.isWebPayment = true;
        this.supportsPartialPayment = true;
    }

    // Checks the arguments and resolves the title before the superclass constructor runs.
    private static String heading(NavigationController navigationController, IPaymentService iPaymentService, StringResources stringResources) {
        Intrinsics.checkNotNullParameter(navigationController, "navigationController");
        Intrinsics.checkNotNullParameter(iPaymentService, "paymentService");
        Intrinsics.checkNotNullParameter(stringResources, "stringResources");
        String string = stringResources.getString(R.string.credit_card_payment_heading);
        Intrinsics.checkNotNull(string);
        return string;
    }

    /**
     * Static bridges that reject a null function and cast its result to SingleSource; both apply
     * the same logic.
     */
    public static SingleSource invokeProceedWithWebLambda1(Function1 function1, Object o) {
        return proceedWithWeb$lambda$1(function1, o);
    }

    public static SingleSource invokeProceedWithWebLambda2(Function1 function1, Object o) {
        return proceedWithWeb$lambda$2(function1, o);
    }

    private static final SingleSource proceedWithWeb$lambda$1(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (SingleSource) $tmp0.invoke(o);
    }

    private static final SingleSource proceedWithWeb$lambda$2(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (SingleSource) $tmp0.invoke(o);
    }

    @Override
    public void configure(PaymentMethodModel paymentMethod) {
        Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        String displayName = paymentMethod.getDisplayName();
        if (displayName != null) {
            setTitle(displayName);
        }
        // Overwritten on every configure call, so the last configured method decides the provider
        // for the next payment.
        this.webPaymentProvider = paymentMethod.getCardType();
        // Example: a method with id 4 gets the identifier "webRedirect 4".
        setIdentifier("webRedirect " + paymentMethod.getId());
    }

    public final StringResources getStringResources() {
        return this.stringResources;
    }

    @Override
    public boolean getSupportsPartialPayment() {
        return this.supportsPartialPayment;
    }

    @Override
    public boolean isWebPayment() {
        return this.isWebPayment;
    }

    @Override
    public Single proceedWithWeb(Collection<? extends PartialPayment> approvedPartialPaymentMethods, long j) {
        Intrinsics.checkNotNullParameter(approvedPartialPaymentMethods, "approvedPartialPaymentMethods");
        String str = this.webPaymentProvider;
        if (str == null) {
            // Throws when configure was never called, so no payment request is sent without a
            // provider.
            Intrinsics.throwUninitializedPropertyAccessException("webPaymentProvider");
            throw null;
        }
        StartExternalPaymentRequest.ExternalPaymentInfo externalPaymentInfo = new StartExternalPaymentRequest.ExternalPaymentInfo(str, stringResources.getString(R.string.web_payment_scheme) + "://webpayment/callback", false, null);
        class StartExternalPayment extends Lambda implements Function0 {
            final StartExternalPaymentRequest.ExternalPaymentInfo $request;

            @Override
            public final Promise<StartExternalPaymentResponse, ServiceError, String> invoke() {
                Promise<StartExternalPaymentResponse, ServiceError, String> startExternalPayment = WebRedirectPaymentOptionViewModelImpl.this.paymentService.startExternalPayment(this.$request);
                Intrinsics.checkNotNullExpressionValue(startExternalPayment, "startExternalPayment(...)");
                return startExternalPayment;
            }

            public StartExternalPayment(StartExternalPaymentRequest.ExternalPaymentInfo externalPaymentInfo2) {
                super(0);
                this.$request = externalPaymentInfo2;
            }
        }
        // Captures the request; the payment service call itself happens inside the lambda handed
        // to RxHelperKt.asRx.
        Single asRx = RxHelperKt.asRx(new StartExternalPayment(externalPaymentInfo));
        class ResponseHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                return invoke((StartExternalPaymentResponse) o);
            }

            /**
             * Second step: opens the provider's redirect URL through NavigationController and
             * continues with the SingleSource it returns, which carries the web payment result on
             * to ResultHandler.
             */
            public final SingleSource invoke(StartExternalPaymentResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                NavigationController navigationController = WebRedirectPaymentOptionViewModelImpl.this.navigationController;
                String redirectUrl = response.getRedirectUrl();
                return navigationController.showWebPayment(redirectUrl, Boolean.TRUE);
            }

            ResponseHandler() {
                super(1);
            }
        }
        class ResultHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                return invoke((WebPaymentActivity.Result) o);
            }

            public final SingleSource invoke(WebPaymentActivity.Result result) {
                try {
                    Intrinsics.checkNotNullParameter(result, "result");
                    // An error on the result becomes a WebPaymentException, which ends the whole
                    // chain with an error, so finishExternalPayment is not called.
                    if (result.getError() != null) {
                        throw new WebPaymentException(result);
                    }
                    // Third step: continues with the finish step wrapped by RxHelperKt.asRx, whose
                    // promise resolves to the Booking.
                    return RxHelperKt.asRx(new FinishExternalPaymentStep(WebRedirectPaymentOptionViewModelImpl.this));
                } catch (Throwable thrown) {
                    // Rethrows the original throwable unchanged rather than wrapping it, so
                    // subscribers receive the WebPaymentException itself.
                    throw rethrow(thrown);
                }
            }

            ResultHandler() {
                super(1);
            }

            // Rethrows any throwable, checked or not, without declaring it.
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        // The steps run in order: ResponseHandler sees only a successful start response, and
        // ResultHandler sees only the web page's result. An error at any step skips the later
        // ones.
        SingleFlatMap flatMap = new SingleFlatMap(asRx, new ActionDispatcher(new ResponseHandler(), 10));
        return new SingleFlatMap(flatMap, new ActionDispatcher(new ResultHandler(), 11));
    }

    @Override
    public boolean getUpdatedAvailability(long j) {
        return true;
    }
}
