/*
 * Runs the OCBC QR payment: proceedWithWeb has the payment service start an external payment,
 * reads the QR string and transaction number from the response's launch data and formats them into
 * an OCBC app link. If that app is not installed it opens the store listing and fails with
 * OcbcAppNotFoundError; otherwise it opens the link and waits for whichever comes first, an IDLE
 * status from the order state or a foreground event from the application. IDLE leads to finishing
 * the external payment with up to two delayed retries; a foreground event fails the chain with a
 * web payment error.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.inject.Inject;

import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import nz.co.garlerex.android.framework.service.KeyValuePair;
import nz.co.garlerex.android.framework.service.requests.StartExternalPaymentRequest;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.ServiceError;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OcbcPaymentStatus;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.payments.PaymentError;
import nz.co.garlerex.android.movie.abc.feature.payments.PaymentService;
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.OcbcAppNotFoundError;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.utils.RxHelperKt;

import org.jdeferred.Promise;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.operators.single.SingleResumeNext;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.single.SingleFlatMap;
import kotlin.jvm.functions.Function1;
import unnamed.ActionDispatcher;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.SingleSource;
import io.reactivex.Single;
import io.reactivex.internal.operators.observable.ObservableSingleSingle;
import unnamed.StartExternalPaymentResponse;
import io.reactivex.Completable;

public final class OcbcPaymentOptionViewModelImpl extends PaymentOptionViewModel implements OcbcPaymentOptionViewModel{

    private final PaymentService paymentService;
    private final NavigationController navigationController;
    private final OrderState orderState;
    private final StringResources stringResources;
    /**
     * Built once in the constructor and only read by buildOcbcUri, which fills its three %s slots.
     */
    private final String ocbcAppBaseUri;
    /**
     * Never assigned here, so it stays false and this option reports no partial payment support,
     * in line with the rejection in proceedWithWeb; the base class's own flag, which is true, is
     * hidden by the override below.
     */
    private boolean supportsPartialPayment;
    /**
     * Shadows the base class's private flag of the same name; the overriding getter returns this
     * one, which the constructor sets to true.
     */
    private final boolean isWebPayment;

    @Inject
    public OcbcPaymentOptionViewModelImpl(
            PaymentService paymentService,
                                                  NavigationController navigationController,
                                                  OrderState orderState,
                                                  StringResources stringResources) {
        // The title, identifier and OCBC type passed up are what the base class getters report for
        // this option.
        super("OCBC Pay Anyone", "ocbc", PaymentOptionType.OCBC);
        Intrinsics.checkNotNullParameter(paymentService, "paymentService");
        Intrinsics.checkNotNullParameter(navigationController, "navigationController");
        Intrinsics.checkNotNullParameter(orderState, "orderState");
        Intrinsics.checkNotNullParameter(stringResources, "stringResources");
        this.paymentService = paymentService;
        this.navigationController = navigationController;
        this.orderState = orderState;
        this.stringResources = stringResources;
        // Format arguments: QR string, transaction id, app id; the app's own scheme is the return URL scheme
        ocbcAppBaseUri = "ocbcpao://readQR?QRString=%s&transactionID=%s&appID=%s&intentAction=android.intent.action.SEND&urlscheme="
                + stringResources.getString(R.string.web_payment_scheme)
                + "://qrpaystatus";
        isWebPayment = true;
    }

    @Override
    public boolean getUpdatedAvailability(long addonsValue) {
        // Reports the option as available whatever the add-on value, zero included.
        return true;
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
    public Single proceedWithWeb(
            Collection<? extends PartialPayment> approvedPartialPaymentMethods, long paymentInfo) {
        Intrinsics.checkNotNullParameter(approvedPartialPaymentMethods, "approvedPartialPaymentMethods");
        // XOR with true negates isEmpty, so a single approved partial payment is enough to throw;
        // only an empty collection goes on to start the payment.
        if (approvedPartialPaymentMethods.isEmpty() ^ true) {
            throw new IllegalStateException("Ocbc payment does not support partial payment");
        } else {
            StartExternalPaymentRequest.ExternalPaymentInfo request;
            request = new StartExternalPaymentRequest.ExternalPaymentInfo(
                    "OcbcNetsQRMobile",
                    "exampleapp://webpayment/callback",
                    true
            );
            // The request is captured by StartExternalPayment, whose invoke calls the payment
            // service; asRx wraps that lambda into the Single that starts the chain.
            Single startPayment = RxHelperKt.asRx(new StartExternalPayment(request));

            // Reads the QR string and transaction number from the launch data and builds the OCBC app URI
            final class BuildOcbcUri extends Lambda implements Function1 {
                @Override
                public Object invoke(Object p1) {
                    return invoke((StartExternalPaymentResponse) p1);
                }
                public final String invoke(StartExternalPaymentResponse response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    Iterable launchData = response.ApplicationLaunchData;
                    Intrinsics.checkNotNullExpressionValue(launchData, "ApplicationLaunchData");
                    String qrString = null;
                    // Takes the first pair keyed TxnIdentifier, ignoring any later duplicate; for
                    // example pairs TxnIdentifier=Q1 and PaymentTransNo=T9 lead to
                    // buildOcbcUri("Q1", "T9").
                    for (Object item : launchData) {
                        KeyValuePair pair = (KeyValuePair) item;
                        if (Intrinsics.areEqual(pair.key, "TxnIdentifier")) {
                            qrString = pair.value;
                            break;
                        }
                    }
                    // A missing key throws IllegalStateException here, inside the mapping step,
                    // before the app check or any navigation.
                    if (qrString == null) {
                        throw new IllegalStateException("can not retrieve qr code");
                    }
                    // Launch data is walked again from the start, so the two keys may appear in
                    // either order.
                    Iterable launchDataAgain = response.ApplicationLaunchData;
                    Intrinsics.checkNotNullExpressionValue(launchDataAgain, "ApplicationLaunchData");
                    String transNo = null;
                    for (Object item : launchDataAgain) {
                        KeyValuePair pair = (KeyValuePair) item;
                        if (Intrinsics.areEqual(pair.key, "PaymentTransNo")) {
                            transNo = pair.value;
                            break;
                        }
                    }
                    if (transNo == null) {
                        throw new IllegalStateException("can not retrieve trans no");
                    }
                    return buildOcbcUri(qrString, transNo);
                }
                BuildOcbcUri() { super(1); }
            }
            // Mapping stage whose URI result feeds the flat map below, where the app check and
            // navigation happen.
            SingleMap ocbcUri = new SingleMap(startPayment, new ActionDispatcher(new BuildOcbcUri(), 22));

            final class OpenOcbcAfterCheck extends Lambda implements Function1 {
                @Override
                public Object invoke(Object p1) {
                    return invoke((String) p1);
                }
                public final SingleSource invoke(String uri) {
                    Intrinsics.checkNotNullParameter(uri, "uri");
                    // When the OCBC package is absent, the store listing is opened as a side
                    // effect and the Single fails with OcbcAppNotFoundError, so the payment link
                    // is never opened.
                    if (!checkForOcbcApp()) {
                        requestOcbc();
                        return Single.error(new OcbcAppNotFoundError());
                    }
                    return openOcbc(uri);
                }
                OpenOcbcAfterCheck() { super(1); }
            } return new SingleFlatMap(
                    ocbcUri,
                    new ActionDispatcher(
                            new OpenOcbcAfterCheck(),
                    23)
            );
        }
    }

    /**
     * Opens the OCBC app's store listing; checkNotNull throws if there is no current application,
     * before any navigation.
     */
    private final void requestOcbc() {
        NavigationController navigationController = this.navigationController;
        String url = "https://play.google.com/store/apps/details?id=com.ocbc.pay";
        VistaApplication current = VistaApplication.Companion.getCurrent();
        Intrinsics.checkNotNull(current);
        navigationController.openPlayStore(url, current);
    }

    /**
     * Returns true only when the package manager finds the OCBC package; a missing current
     * application, a null package manager or NameNotFoundException all leave packageInfo null and
     * yield false.
     */
    private final boolean checkForOcbcApp() {
        VistaApplication current;
        PackageInfo packageInfo = null;
        String packageName = "com.ocbc.pay";
        try {
            current = VistaApplication.Companion.getCurrent();
            if (current != null) {
                PackageManager packageManager = current.getPackageManager();
                if (packageManager != null) {
                    // Flags 0 asks for basic package info only; Android throws
                    // NameNotFoundException rather than returning null when the package is absent.
                    packageInfo = packageManager.getPackageInfo(packageName, 0);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The OCBC app is not installed
        }
        return packageInfo != null;
    }

    /**
     * Each call builds a new Single around a new FinishExternalPayment lambda, so every retry
     * below gets its own instead of sharing one.
     */
    private final Single finishExtenal() {
        final class FinishExternalPayment extends Lambda implements Function0 {
            @Override
            public final Promise<Booking, PaymentError, String> invoke() {
                Promise<Booking, PaymentError, String> finishExternalPayment = paymentService.finishExternalPayment();
                Intrinsics.checkNotNullExpressionValue(finishExternalPayment, "finishExternalPayment(...)");
                return finishExternalPayment;
            }
            FinishExternalPayment() { super(0); }
        }
        return RxHelperKt.asRx(new FinishExternalPayment());
    }

    // On failure, waits two seconds and tries to finish the payment again, at most twice
    private final Single finishWithRetryAndDelay() {
        // Attempt one. If it fails at time t, attempt two starts about 2 s later; if that also
        // fails, attempt three starts 2 s after that failure, and a third failure reaches the
        // subscriber.
        Single firstTry = finishExtenal();

        final class RetryAfterDelay extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p1) {
                return invoke((Throwable) p1);
            }
            public final SingleSource invoke(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The error itself is dropped; Completable.timer runs on RxJava's computation
                // scheduler by default, so the retry is subscribed from that scheduler's thread.
                return Completable.timer(2L, TimeUnit.SECONDS).andThen(finishExtenal());
            }
            RetryAfterDelay() { super(1); }
        } Single retryOnce = new SingleResumeNext(
            firstTry,
            new ActionDispatcher(new RetryAfterDelay(),
            20));

        // Handles errors from retryOnce, which already absorbs the first attempt's failure, so
        // this runs only when the second attempt fails.
        final class RetryAfterDelaySecond extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p1) {
                return invoke((Throwable) p1);
            }
            public final SingleSource invoke(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return Completable.timer(2L, TimeUnit.SECONDS).andThen(finishExtenal());
            }
            RetryAfterDelaySecond() { super(1); }
        } Single retryTwice = new SingleResumeNext(
                retryOnce,
                new ActionDispatcher(new RetryAfterDelaySecond(),
                21));
        return retryTwice;
    }

    /**
     * Opens the link at call time, then returns a Single that, once subscribed, waits for the
     * first IDLE status or foreground event and then finishes the payment.
     */
    private final Single openOcbc(String ocbcUri) {
        NavigationController navigationController = this.navigationController;
        VistaApplication.Companion companion = VistaApplication.Companion;
        VistaApplication current = companion.getCurrent();
        Intrinsics.checkNotNull(current);
        // Hands the OCBC app URI to the system
        navigationController.openPlayStore(ocbcUri, current);
        // Statuses other than IDLE are dropped by the filter and keep the wait going.
        Observable ocbcPaymentCompleted = orderState.getOcbcPaymentCompleted();
        ObservableFilter idleStatus = new ObservableFilter(
                ocbcPaymentCompleted,
                new ActionDispatcher(IdleStatusPredicate.INSTANCE, 24));
        VistaApplication currentAgain = companion.getCurrent();
        Intrinsics.checkNotNull(currentAgain);
        PublishSubject foregroundObservable = currentAgain.getForegroundObservable();
        // Waits for the IDLE payment status; a foreground event before it fails with a web payment error
        Observable firstEvent = Observable.merge(
                idleStatus,
                new ObservableMap(
                        foregroundObservable,
                        new FunctionWrapper(WebPaymentFailureMapper.INSTANCE))
        ).take(1L);
        // With a null default, a stream that completes with no event fails with
        // NoSuchElementException; take(1) ensures it never sees a second item.
        ObservableSingleSingle firstStatus = new ObservableSingleSingle(firstEvent, null);

        final class FinishAfterStatus extends Lambda implements Function1 {
            /**
             * The status value is ignored, since the filter lets only IDLE through.
             */
            public final SingleSource invoke(OcbcPaymentStatus it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return finishWithRetryAndDelay();
            }
            @Override
            public Object invoke(Object p1) {
                return invoke((OcbcPaymentStatus) p1);
            }
            FinishAfterStatus() { super(1); }
        }
        return new SingleFlatMap(
                firstStatus,
                new ActionDispatcher(new FinishAfterStatus(),
                25)
        );
    }

    /**
     * Fills the template with the URI-encoded QR string, the transaction number as given, and the
     * app's package name; for example "Q R/1" becomes "Q%20R%2F1", while the second value is
     * inserted unencoded, so it must already be URI-safe.
     */
    private final String buildOcbcUri(final String qrString, final String txnIdentifier) {
        String ocbcAppBaseUri = this.ocbcAppBaseUri;

        Context current = VistaApplication.Companion.getCurrent();
        Intrinsics.checkNotNull(current);
        Object[] formatArgs = new Object[]{Uri.encode(qrString), txnIdentifier, current.getPackageName()};
        return String.format(ocbcAppBaseUri, Arrays.copyOf(formatArgs, 3));
    }

    /**
     * An inner class rather than a static one, so invoke reaches the enclosing paymentService;
     * each invoke asks the service to start an external payment with the captured request.
     */
    class StartExternalPayment extends Lambda implements Function0 {
        final StartExternalPaymentRequest.ExternalPaymentInfo request;

        StartExternalPayment(StartExternalPaymentRequest.ExternalPaymentInfo request) {
            super(0);
            this.request = request;
        }
        @Override
        public Promise<StartExternalPaymentResponse, ServiceError, String> invoke() {
            Promise<StartExternalPaymentResponse, ServiceError, String> startExternalPayment = paymentService.startExternalPayment(request);
            Intrinsics.checkNotNullExpressionValue(startExternalPayment, "startExternalPayment(...)");
            return startExternalPayment;
        }
    }
}
