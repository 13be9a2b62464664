/*
 * Routes the app's navigation requests to screens, dialogs and fragments, working against whatever
 * activity the context provider currently reports. Plain launch methods quietly do nothing when
 * there is no current activity. Methods that return an Rx type throw IllegalStateException at call
 * time instead, then map the launched screen's ActivityResultState into a value, a completion or
 * an error. Main-flow launches save the chosen flow, tell analytics and update the navigation
 * service's section; the constructor subscribes to that section stream, so currentSection follows
 * it. Other shared state is the registered MainActivity, one progress dialog and the latest rating
 * callback, and order time-outs arrive through the event bus.
 */
package nz.co.garlerex.android.movie.abc.feature.application;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.braintreepayments.api.DropInRequest;
import com.braintreepayments.api.GooglePayRequest;
import com.braintreepayments.api.PayPalCheckoutRequest;
import com.braintreepayments.api.ThreeDSecureRequest;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.WalletConstants;

import java.util.LinkedList;

import javax.inject.Inject;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenResponse;

import nz.co.garlerex.android.movie.abc.MenuOption;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.MainFlow;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.ActivityResultEvent;
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackNavigatorImpl;
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.feature.filter.FilterActivity;
import nz.co.garlerex.android.movie.abc.feature.footer.FooterActivityManager;
import nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpActivity;
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginActivity;
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginMode;
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.LoyaltyMessageController;
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardDetailsFragment;
import nz.co.garlerex.android.movie.abc.feature.menudrawer.NavigationService;
import nz.co.garlerex.android.movie.abc.feature.multiterritory.view.TerritorySelectionActivity;
import nz.co.garlerex.android.movie.abc.feature.payments.braintree.BraintreeToken;
import nz.co.garlerex.android.movie.abc.feature.payments.braintree.BraintreeUtils;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsBottomDialogFragment;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsDialogListener;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsParams;
import nz.co.garlerex.android.movie.abc.feature.payments.webpayment.WebPaymentActivity;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackingSource;
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingActivity;
import nz.co.garlerex.android.movie.abc.feature.refund.RefundActivity;
import nz.co.garlerex.android.movie.abc.feature.seatswap.SeatSwapActivity;
import nz.co.garlerex.android.movie.abc.feature.splash.ApplicationDataRepository;
import nz.co.garlerex.android.movie.abc.feature.splash.LandingService;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.customer.EditCustomerDetailActivity;
import nz.co.garlerex.android.movie.abc.feature.utils.input.ModalTextEntryActivity;
import nz.co.garlerex.android.movie.abc.feature.utils.input.ModalTextEntryModel;
import nz.co.garlerex.android.movie.abc.interfaces.IOrderTimeOutAction;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Customer;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;
import nz.co.garlerex.android.movie.abc.purchaseflow.ISavedPurchaseFlowStateProvider.SavedPurchaseFlowState;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowUtils;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;
import nz.co.garlerex.android.movie.abc.ui.activities.DestinationWebPageActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.WebPageActivity;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InvitationDialogFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.dialog.BarcodeDialogFragment;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;
import nz.co.garlerex.android.movie.abc.ui.utils.OktaUtils;
import nz.co.garlerex.android.movie.abc.utils.ActivityResultState;
import nz.co.garlerex.android.movie.abc.utils.RxActivityResult;


import io.reactivex.SingleEmitter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.CompletableSource;
import unnamed.CardDetails;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.single.SingleDoFinally;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.Maybe;
import io.reactivex.internal.operators.maybe.MaybeCreate;
import io.reactivex.MaybeEmitter;
import net.openid.appauth.Preconditions;
import io.reactivex.SingleSource;
import io.reactivex.internal.operators.observable.ObservableCreate;
import rx_activity_result2.HolderActivity;
import rx_activity_result2.OnResult;
import rx_activity_result2.Request;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.observable.ObservableSingleMaybe;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.maybe.MaybeToSingle;
import android.text.TextUtils;
import com.squareup.otto.Subscribe;

/**
 * Only one field holds a view object for long, mMainActivity, and it is set and cleared explicitly
 * by registerMainActivity and unregisterMainActivity.
 */
public class NavigationControllerImpl implements NavigationController {
    @NonNull
    private final IAnalyticsService analyticsService;
    /**
     * Set only by registerMainActivity and cleared by unregisterMainActivity. showRewardDetails
     * checks it for null, but pushFragment and popFragment call it directly, so they need a
     * registered main activity.
     */
    private MainActivity mMainActivity;
    /**
     * Holds only the latest callback passed to showExperienceRatingPage; onActivityCompleted
     * forwards to it, and a later call replaces it.
     */
    private ActivityCallback activityCallback;
    /**
     * The one progress dialog this class shows. showProgressDialog dismisses the previous one
     * before it assigns a new one here.
     */
    private ProgressDialog mProgressDialog;
    private final VistaApplication mVistaApplication;
    private final IErrorPresenter mErrorPresenter;
    private final UserSettings mUserSettings;
    private final OrderState mOrderState;
    private final IContextProvider mContextProvider;
    private final FooterActivityManager footerActivityManager;
    private final StringResources mStringResources;
    private final FilmRepository mFilmRepository;

    /**
     * Read by getScanUri and reset to null by cleanScanUri.
     */
    private Uri concessionScannedUri = null;
    /**
     * Mirrors the last section emitted by the navigation service, and stays null until the first
     * emission. showDefaultPage uses it to decide whether leaving a top-level list should close
     * the app.
     */
    private Type currentSection;
    /**
     * The same stream the constructor subscribes to is handed out unchanged by
     * getCurrentSectionObservable.
     */
    private Observable currentSectionObservable;
    private NavigationService navigationService;
    private AppSettings mSettings;
    private LandingService landingService;
    private final ApplicationDataRepository applicationDataRepository;

    @Inject
    public NavigationControllerImpl(VistaApplication vistaApplication, BusInterface bus, IErrorPresenter errorPresenter, UserSettings userSettings, OrderState orderState, IContextProvider contextProvider, StringResources stringResources, FilmRepository filmRepository, FooterActivityManager footerActivityManager, IAnalyticsService analyticsService, NavigationService navigationService, ApplicationDataRepository applicationDataRepository, AppSettings appSettings, LandingService landingService) {
        mVistaApplication = vistaApplication;
        mContextProvider = contextProvider;
        this.footerActivityManager = footerActivityManager;
        // Registering on the bus is what lets the @Subscribe method onActivityResultEvent receive
        // posted ActivityResultEvent objects.
        bus.register(this);
        mErrorPresenter = errorPresenter;
        mUserSettings = userSettings;
        mOrderState = orderState;
        mStringResources = stringResources;
        mFilmRepository = filmRepository;
        this.analyticsService = analyticsService;
        currentSectionObservable = navigationService.getCurrentPosition();
        // Each emitted section overwrites currentSection. Errors go to ignoreError and completion
        // does nothing, so a failing stream leaves the last known section in place.
        currentSectionObservable.subscribe(section -> updateCurrentSectionState((Type) section), error -> ignoreError((Throwable) error), Functions.EMPTY_ACTION);
        this.navigationService = navigationService;
        this.applicationDataRepository = applicationDataRepository;
        this.mSettings = appSettings;
        this.landingService = landingService;

    }

    /**
     * Giving subscribe an error consumer at all stops RxJava from reporting a failed section
     * stream as an OnErrorNotImplementedException.
     */
    public static void ignoreError(Throwable error) {
        //Intentionally ignore error
    }

    public void updateCurrentSectionState(Type type) {
        this.currentSection = type;
    }

    @Nullable
    private Activity getCurrentActivity() {
        return mContextProvider.getCurrentActivity();
    }

    @Override
    public void showCroutonAlert(String message) {
        mErrorPresenter.showError(message);
    }

    @Override
    public void showCroutonAlert(int messageResId) {
        mErrorPresenter.showError(mStringResources.getString(messageResId));
    }

    @Override
    public void showExternalBrowser(String url) {

        Activity activity = getCurrentActivity();
        if (activity == null) return;
        // Uri.parse does not validate the text. If no installed app handles ACTION_VIEW for it,
        // startActivity throws ActivityNotFoundException to the caller.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    @Override
    public void showEditCustomerDetail() {
        Activity activity = getCurrentActivity();
        if (activity == null) return;
        Intent intent = new Intent(activity, EditCustomerDetailActivity.class);
        // The result for request code 905 goes to the launching activity's onActivityResult, not
        // back to this class.
        activity.startActivityForResult(intent, 905);
    }

    @Override
    public void showTicketSelection() {
        Activity activity = getCurrentActivity();
        if (activity == null) return;
        // The purchase flow is restored from this saved list of states in the FilmsFirst flow,
        // ending at the ticket list, so the earlier states stay behind it in the same way as in
        // showTicketingWizardWithFilmId. Unlike showMovieList, this does not save a main flow or
        // set analytics, and the caller is not finished.
        LinkedList<State> stateList = new LinkedList<>();
        stateList.add(State.NONE);
        stateList.add(State.FILM_LIST);
        stateList.add(State.CINEMA_SESSION_SELECTION);
        stateList.add(State.TICKET_FIRST_TICKET_LIST);
        SavedPurchaseFlowState purchaseFlowState = new SavedPurchaseFlowState(StateMachineFlowType.FilmsFirst, stateList);
        PurchaseFlowActivity.launchPurchaseFlowActivity(activity, purchaseFlowState);
        setCurrentSection(Type.MOVIES);
    }

    @Override
    public void showSeatMap() {
        Activity activity = getCurrentActivity();
        if (activity == null) return;
        // Same saved path as showTicketSelection, but it ends at the seat map.
        LinkedList<State> stateList = new LinkedList<>();
        stateList.add(State.NONE);
        stateList.add(State.FILM_LIST);
        stateList.add(State.CINEMA_SESSION_SELECTION);
        stateList.add(State.SEAT_FIRST_SEAT_MAP);
        SavedPurchaseFlowState purchaseFlowState = new SavedPurchaseFlowState(StateMachineFlowType.FilmsFirst, stateList);
        PurchaseFlowActivity.launchPurchaseFlowActivity(activity, purchaseFlowState);
        setCurrentSection(Type.MOVIES);
    }

    @Override
    public void showFoodWizard() {
        Activity activity = getCurrentActivity();
        if (activity == null) return;
        // The flow is saved before launch so the landing service can reopen it later. A caller
        // that is already a PurchaseFlowActivity stays alive; any other caller is finished, so
        // back does not return to it.
        applicationDataRepository.saveNavigatedMainFlow(MainFlow.Food.INSTANCE);
        analyticsService.setFlow(StateMachineFlowType.FoodAndDrink);
        PurchaseFlowActivity.launchPurchaseFlowActivity(activity, StateMachineFlowType.FoodAndDrink);
        if (!(activity instanceof PurchaseFlowActivity)) {
            activity.finish();
        }
        setCurrentSection(Type.FOOD);
    }

    @Override
    public void showConcessionGridFromExistingBooking() {
        if (getCurrentActivity() == null) {
            return;
        }

        // Opens the food flow straight at the concession grid, with the cinema list for
        // concessions behind it. No main flow, analytics flow or section is changed.
        LinkedList<State> stateList = new LinkedList<>();
        stateList.add(State.NONE);
        stateList.add(State.CINEMA_LIST_CONCESSIONS);
        stateList.add(State.CONCESSION_GRID);
        SavedPurchaseFlowState purchaseFlowState = new SavedPurchaseFlowState(StateMachineFlowType.FoodAndDrink, stateList);

        PurchaseFlowActivity.launchPurchaseFlowActivity(getCurrentActivity(), purchaseFlowState);
    }

    @Override
    public void showHome() {
        // Unlike the other main-flow methods, Home is saved before the activity check, so it is
        // recorded even when nothing is launched.
        applicationDataRepository.saveNavigatedMainFlow(MainFlow.Home.INSTANCE);
        Activity activity = getCurrentActivity();
        if (activity == null) return;
        // The action string tells MainActivity which content to show. Callers other than
        // MainActivity are finished so only one main screen stays on the stack.
        MainActivity.launchMainActivity(activity, "nz.co.garlerex.android.movie.abc.ACTION_SHOW_HOME");
        if (!(activity instanceof MainActivity)) {
            activity.finish();
        }
        setCurrentSection(Type.HOME);
    }

    @Override
    public void showFeedback() {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        // A new navigator is built for each call around the activity that is current at that
        // moment.
        new FeedbackNavigatorImpl(activity).giveFeedback();
    }

    @Override
    public void showFilterSettings(@NonNull FilterPageType filterPage) {
        showFilterSettings(filterPage, false);
    }

    @Override
    public void showFilterSettings(@NonNull FilterPageType filterPage, boolean showAll) {
        if (getCurrentActivity() == null) return;

        // getCurrentActivity is called again here, so the activity that opens the filter may
        // differ from the one that was null-checked if it changed in between.
        FilterActivity.open(getCurrentActivity(), filterPage, showAll);
    }

    @NonNull
    @Override
    public Single showWebPayment(String url, Boolean useCustomTab) {
        // Unlike the plain launchers, a missing activity throws at call time, before any Single
        // exists, so callers must handle it outside the subscription.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            throw new IllegalStateException("Activity should not be null");
        }
        Intent intent = WebPaymentActivity.Companion.newLaunchIntent(activity, url, useCustomTab);
        Single results = RxActivityResult.INSTANCE.startActivityForResult(activity, intent, 196);
        // The raw activity result is turned into a WebPaymentActivity.Result by toWebPaymentResult
        // once the payment screen returns.
        return new SingleMap(results, state -> toWebPaymentResult((ActivityResultState) state));
    }

    @NonNull
    @Override
    public Single showAppAuth(AuthorizationRequest request) {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            throw new IllegalStateException("Activity should not be null");
        }

        AuthorizationService authService = new AuthorizationService(activity);
        // No completion or cancel intents are supplied. The outcome therefore comes back only as
        // this activity's result, read through RxActivityResult below.
        final Intent intent = authService.getAuthorizationRequestIntent(request);

        Single results = RxActivityResult.INSTANCE.startActivityForResult(activity, intent, RxActivityResult.NO_REQUEST_CODE);
        // Anything buildAuthResponseResult throws, such as the IllegalStateException for a missing
        // response, is delivered by the flatMap as onError rather than escaping to the caller.
        SingleFlatMap exchange = new SingleFlatMap(results, result -> buildAuthResponseResult(authService, (ActivityResultState) result));
        // The AuthorizationService is created per call and not stored anywhere else, so it is
        // released here once the exchange terminates or is disposed.
        return new SingleDoFinally(exchange, authService::dispose);
    }

    /**
     * Turns the management activity's result into the token exchange. The order of checks matters
     * here. An AuthorizationException in the intent is reported before a missing response extra
     * throws IllegalStateException.
     */
    private static SingleSource buildAuthResponseResult(AuthorizationService authService, ActivityResultState data) {

        Intent i = data.getData();
        // A result with no intent fails here with NullPointerException, which reaches the
        // subscriber as an error.
        Preconditions.checkNotNull(i, "dataIntent must not be null");
        // Malformed JSON is rethrown as IllegalArgumentException.
        AuthorizationResponse authResp = AuthorizationResponse.fromIntent(i);
        AuthorizationException ex = AuthorizationException.fromIntent(i);

        if (ex != null) {
            return Single.error(ex);
        } else if (authResp == null) {
            throw new IllegalStateException("authResponse should not be null");
        } else {
            // SingleCreate defers the token request until subscription, so each subscriber
            // triggers its own exchange with the same authorization code.
            return new SingleCreate(emitter -> performCodeExchange(authService, authResp, emitter));
        }
    }

    private static void performCodeExchange(AuthorizationService authService, AuthorizationResponse resp, SingleEmitter emitter) {
        // The token request runs asynchronously, and its callback passes either the token response
        // or the exception to the emitter.
        authService.performTokenRequest(resp.createTokenExchangeRequest(), (tokenResponse, exception) -> deliverAuthExchangeResult(emitter, tokenResponse, exception));
    }

    private static void deliverAuthExchangeResult(SingleEmitter emitter, TokenResponse tr, AuthorizationException ex) {
        // tryOnError is used so an error that arrives after the subscriber has disposed is dropped
        // instead of going to RxJava's global error handler. onSuccess after disposal is simply
        // ignored.
        if (ex != null) {
            emitter.tryOnError(ex);
        } else {
            emitter.onSuccess(tr);
        }
    }

    @NonNull
    @Override
    public Single showCreditCardScanner() {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            throw new IllegalStateException("Activity should not be null");
        }
        Intent intent = new Intent(activity, CreditCardScanActivity.class);
        // Request code 195; the returned intent is parsed by parseCreditCardScan.
        Single results = RxActivityResult.INSTANCE.startActivityForResult(activity, intent, 195);
        return new SingleMap(results, state -> parseCreditCardScan((ActivityResultState) state));
    }

    public static CardDetails parseCreditCardScan(@NonNull ActivityResultState state) {
        // Only the presence of the result intent decides success here; the result code is not
        // checked.
        Intent data = state.getData();
        if (data == null) {
            throw new IllegalStateException("Failed to scan credit card details");
        }
        // Missing extras behave differently: expiry month and year default to 0 and a missing cvv
        // becomes an empty string, but a missing card_number stays null. A result carrying only
        // card_number therefore yields expiry 0/0 and an empty cvv.
        String cvv = data.getStringExtra("cvv");
        return new CardDetails(
            data.getStringExtra("card_number"),
            data.getIntExtra("expiry_month", 0),
            data.getIntExtra("expiry_year", 0),
            cvv == null ? "" : cvv
        );
    }

    @NonNull
    @Override
    public Single showBarcodeScanner() {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            throw new IllegalStateException("Activity should not be null");
        }
        // The launch goes through RxActivityResult's barcode helper, and the result is read with
        // the ZXing integrator in parseBarcodeScanResult.
        Single results = RxActivityResult.INSTANCE.startBarcodeScanner(activity);
        return new SingleMap(results, state -> parseBarcodeScanResult((ActivityResultState) state));
    }

    @NonNull
    @Override
    public Completable showRefund(Booking booking) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            throw new IllegalStateException("Activity should not be null");
        }
        Intent intent = RefundActivity.Companion.getLaunchIntent(activity, booking);
        Single results = RxActivityResult.INSTANCE.startActivityForResult(activity, intent, 598);
        // The refund screen's result code decides the Completable: RESULT_OK completes, and
        // anything else fails through toRefundResult.
        return new SingleFlatMapCompletable(results, state -> toRefundResult((ActivityResultState) state));
    }

    @NonNull
    @Override
    public Completable showGetHelp(Booking booking) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            throw new IllegalStateException("Activity should not be null");
        }
        Intent intent = GetHelpActivity.Companion.getLaunchIntent(activity, booking);
        // Uses the same request code, 598, as showRefund. The outcome is decided by
        // toGetHelpResult from the result code alone.
        Single results = RxActivityResult.INSTANCE.startActivityForResult(activity, intent, 598);
        return new SingleFlatMapCompletable(results, state -> toGetHelpResult((ActivityResultState) state));
    }

    public static String parseBarcodeScanResult(@NonNull ActivityResultState resultState) {
        // The integrator returns null when the request code is not its own. That case is turned
        // into an IllegalStateException, which the map delivers as an error.
        IntentResult barcodeResult =
                IntentIntegrator.parseActivityResult(
                        resultState.getRequestCode(),
                        resultState.getResultCode(),
                        resultState.getData()
                );

        if (barcodeResult == null) {
            throw new IllegalStateException("Can't parse barcode scan result");
        }

        return barcodeResult.getContents();
    }

    @NonNull
    @Override
    public Single showTextEntry(ModalTextEntryModel model) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            throw new IllegalStateException("Activity should not be null");
        }
        Intent intent = ModalTextEntryActivity.Companion.getLaunchIntent(activity, model);
        // This path drives rx_activity_result2 directly instead of using RxActivityResult. The
        // request and its callback are stored on HolderActivity first, and the holder is started
        // after that so the request is in place when it runs.
        ObservableCreate results = new ObservableCreate(emitter -> {
            Request request = new Request(intent);
            request.setOnResult(new OnResult() {
                @Override
                public void response(int requestCode, int resultCode, Intent data) {
                    // Each response emits one result and then completes, so the later
                    // singleElement step always sees exactly one item.
                    emitter.onNext(new ActivityResultState(requestCode, resultCode, data));
                    emitter.onComplete();
                }

                @Override
                public void error(Throwable throwable) {
                    emitter.onError(throwable);
                }
            });
            HolderActivity.setRequest(request);
            activity.startActivity(new Intent(activity, HolderActivity.class));
        });
        // parseTextEntryResult throws for a non-OK result, and the map turns that into onError, so
        // cancelling the entry screen fails the Single.
        ObservableMap textResults = new ObservableMap(results, result -> parseTextEntryResult((ActivityResultState) result));
        ObservableSingleMaybe singleResult = new ObservableSingleMaybe(textResults);
        // Because the observable always emits one item before completing, the empty-case default
        // is never used; a second item would fail the singleElement step.
        return new MaybeToSingle(singleResult, null);
    }

    @NonNull
    @Override
    public void showSwapSeats(Booking booking) {
        Activity activity = getCurrentActivity();
        if (activity == null) return;
        Intent intent = SeatSwapActivity.Companion.getLaunchIntent(activity, booking);
        // Fire-and-forget launch with no result handling; nothing happens when there is no current
        // activity.
        activity.startActivity(intent);
    }

    @NonNull
    @Override
    public Maybe showQantasSlider(QantasPointsParams params) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            throw new IllegalStateException("Activity should not be null");
        }

        // The dialog is not shown until subscription. The selected amount succeeds the Maybe, and
        // a dismissal completes it empty. Once one of these has fired, MaybeCreate ignores any
        // later signal.
        return new MaybeCreate(emitter -> showQantasSliderFragment(params, emitter));
    }

    private void showQantasSliderFragment(
            QantasPointsParams params,
            @NonNull MaybeEmitter emitter
    ) {
        // The current activity is read again at subscription time and cast to FragmentActivity. A
        // null or non-fragment activity throws here, and MaybeCreate turns that into onError.
        @NonNull FragmentActivity activity = (FragmentActivity) getCurrentActivity();

        DialogFragment fragment = QantasPointsBottomDialogFragment.Companion.newInstance(
            params,
            new QantasPointsDialogListener() {
                @Override
                public void onComplete(int selectedAmount) {
                    emitter.onSuccess(selectedAmount);
                }

                @Override
                public void onDismiss() {
                    emitter.onComplete();
                }
            }
        );

        // Cancelable lets the user close the sheet by back press or an outside tap. The fragment
        // is added under the tag QANTAS_POINTS in the support fragment manager.
        fragment.setCancelable(true);
        fragment.show(activity.getSupportFragmentManager(), "QANTAS_POINTS");
    }

    @NonNull
    @Override
    public Single showBraintreeDropInUi(
            BraintreeToken token,
            String amount,
            boolean threeDSecureRequired,
            Customer customerDetails,
            @Nullable String currencyCode
    ) {
        // The current activity must be a PurchaseFlowActivity, because it owns launchDropIn.
        // Another activity type makes this cast throw ClassCastException, while null passes the
        // cast and reaches the IllegalStateException below.
        PurchaseFlowActivity activity = (PurchaseFlowActivity) getCurrentActivity();
        if (activity == null) {
            throw new IllegalStateException("Activity should not be null");
        }

        DropInRequest dropInRequest = new DropInRequest();
        // Card vaulting starts unchecked. The user may change it, and the vault manager is shown,
        // only when threeDSecureRequired is true.
        dropInRequest.setVaultCardDefaultValue(false);
        dropInRequest.setAllowVaultCardOverride(threeDSecureRequired);

        dropInRequest.setVaultManagerEnabled(threeDSecureRequired);

        // PayPal checkout is always offered for the same amount string. Cards are disabled only
        // when the token does not enable them.
        dropInRequest.setPayPalRequest(new PayPalCheckoutRequest(amount));

        if (!token.isCardEnabled()) {
            dropInRequest.setCardDisabled(true);
        }

        // Google Pay is always configured; the empty merchant argument means no merchant ID is
        // set.
        setupGooglePay(dropInRequest, amount, currencyCode, "");
        // Whether a 3-D Secure request is attached depends on the token's 3-D Secure version, not
        // on the threeDSecureRequired parameter. When it is attached, the request carries the
        // customer details and the same amount.
        if (BraintreeUtils.INSTANCE.isThreeDSecureRequired(token.getThreeDSecureVersion())) {
            ThreeDSecureRequest threeDSecurePayLoad = BraintreeUtils.INSTANCE.createThreeDSecureRequest(customerDetails);
            threeDSecurePayLoad.setAmount(amount);
            dropInRequest.setThreeDSecureRequest(threeDSecurePayLoad);
        }

        return activity.launchDropIn(dropInRequest);
    }

    private void setupGooglePay(DropInRequest dropInRequest, String amount, @Nullable String currencyCode, String email) {
        // The price is marked final, so Google Pay shows the amount as the exact total rather than
        // an estimate.
        TransactionInfo.Builder tranBuilder =  TransactionInfo.newBuilder()
                .setTotalPrice(amount)
                .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL);

        // The currency is set only for a non-null, non-empty code; otherwise the builder keeps
        // whatever default it has.
        if (currencyCode != null && !currencyCode.isEmpty()) {
            tranBuilder.setCurrencyCode(currencyCode);
        }

        GooglePayRequest googlePayRequest = new GooglePayRequest();
        googlePayRequest.setTransactionInfo(tranBuilder.build());
        googlePayRequest.setBillingAddressRequired(true);
        // The merchant ID is set only for a non-empty argument.
        if (!email.isEmpty()) {
            googlePayRequest.setGoogleMerchantId(email);
        }
        dropInRequest.setGooglePayRequest(googlePayRequest);
    }

    @Override
    public void showBookingDetails(String id, boolean isFromNotification, boolean fromSearch) {
        if (getCurrentActivity() == null)
            return;
        // The two-argument form below passes false for both the notification and the search flags.
        PurchaseFlowActivity.launchPurchaseActivitytoBookingDetails(getCurrentActivity(), id, isFromNotification, fromSearch);
    }

    @Override
    public void showBookingDetails(String id) {
        showBookingDetails(id, false, false);
    }

    @Override
    public void showPurchases(boolean loyaltyFlag) {
        Activity activity = getCurrentActivity();
        if (activity == null) return;
        // The flag picks between the bookings screen reached from loyalty details and the general
        // Purchases flow. The caller is never finished and the section is unchanged.
        if (loyaltyFlag) {
            PurchaseFlowActivity.launchBookingsFromLoyaltyDetails(activity);
        } else {
            PurchaseFlowActivity.launchPurchaseFlowActivity(activity, StateMachineFlowType.Purchases);
        }
    }

    @Override
    public void showLoyaltyMember() {
        Activity activity = getCurrentActivity();
        if (activity == null) return;
        // MainActivity shows the loyalty content named by the action string. Non-main callers are
        // finished and the section becomes LOYALTY.
        MainActivity.launchMainActivity(activity, "nz.co.garlerex.android.movie.abc.ACTION_SHOW_LOYALTY");
        if (!(activity instanceof MainActivity)) {
            activity.finish();
        }
        setCurrentSection(Type.LOYALTY);
    }

    @Override
    public void showMovieList() {
        Activity activity = getCurrentActivity();
        if (activity == null) return;
        // Same pattern as showFoodWizard for the FilmsFirst flow: save the flow, set analytics,
        // launch, finish any caller that is not a purchase flow, and mark MOVIES.
        applicationDataRepository.saveNavigatedMainFlow(MainFlow.Movies.INSTANCE);
        analyticsService.setFlow(StateMachineFlowType.FilmsFirst);
        PurchaseFlowActivity.launchPurchaseFlowActivity(activity, StateMachineFlowType.FilmsFirst);
        if (!(activity instanceof PurchaseFlowActivity)) {
            activity.finish();
        }
        setCurrentSection(Type.MOVIES);
    }

    @Override
    public void showCinemaList() {
        Activity activity = getCurrentActivity();
        if (activity == null) return;
        // Same pattern as showMovieList, but for the CinemasFirst flow and the CINEMAS section.
        applicationDataRepository.saveNavigatedMainFlow(MainFlow.Cinemas.INSTANCE);
        analyticsService.setFlow(StateMachineFlowType.CinemasFirst);
        PurchaseFlowActivity.launchPurchaseFlowActivity(activity, StateMachineFlowType.CinemasFirst);
        if (!(activity instanceof PurchaseFlowActivity)) {
            activity.finish();
        }
        setCurrentSection(Type.CINEMAS);
    }

    @Override
    public void showLogin() {
        showLogin(LoyaltyLoginMode.NORMAL);
    }

    @Override
    public void showLogin(LoyaltyLoginMode mode) {
        Activity activity = getCurrentActivity();
        if (activity == null) return;

        // Request code 902 with the top-level flag false. The caller stays open and the section is
        // not changed.
        LoyaltyLoginActivity.launch(activity,
                902,
                false, mode);
    }

    @Override
    public void showLoginTopLevel() {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        // Login launches when the feature checked by OktaUtils is off, or when the network is
        // available. Only when that feature is on and the device is offline does the user get the
        // generic network-error toast instead.
        if (!OktaUtils.INSTANCE.isOktaEnabled() || OktaUtils.INSTANCE.isNetworkAvailable(mContextProvider.getApplicationContext())) {
            // Same request code as showLogin, but with the top-level flag true. Any caller other
            // than the login screen is finished and the section becomes LOGIN.
            LoyaltyLoginActivity.launch(activity,
                    902,
                    true);
            if (!(activity instanceof LoyaltyLoginActivity)) {
                activity.finish();
            }
            setCurrentSection(Type.LOGIN);
        } else {
            Toast.makeText(mContextProvider.getApplicationContext(), R.string.message_generic_network_error, Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe
    public void onActivityResultEvent(ActivityResultEvent event) {
        // Of all posted activity results, only request code 2001 with RESULT_OK triggers time-out
        // handling; every other event is ignored.
        if (event.requestCode == 2001 && event.resultCode == Activity.RESULT_OK) {
            handleOrderTimeOut();
        }
    }

    @Override
    public void showDefaultPage(@Nullable State state) {
        Activity activity = getCurrentActivity();
        // Nothing happens on a destination web page or without an activity, so those screens
        // handle back themselves.
        if (activity == null || activity instanceof DestinationWebPageActivity) {
            return;
        }
        // For example, a request from State.FILM_LIST while the section is MOVIES exits when the
        // default flow is not enforced. With Cinemas enforced, only the cinema list exits, and the
        // film list reopens the landing main flow instead.
        if (shouldExitApp(state, currentSection, landingService.isEnforceDefaultMainFlow(), landingService.getDefaultMainFlow())) {
            // finishAndRemoveTask clears the task from recents, and System.exit(0) then ends the
            // whole process, including any pending work.
            activity.finishAndRemoveTask();
            System.exit(0);
        } else {
            openMainFlow(landingService.getMainFlow());
        }
    }

    private void openMainFlow(MainFlow flow) {
        // Any flow that is not Cinemas, Movies or Food, including Home and null, falls through to
        // showHome.
        if (flow instanceof MainFlow.Cinemas) {
            showCinemaList();
        } else if (flow instanceof MainFlow.Movies) {
            showMovieList();
        } else if (flow instanceof MainFlow.Food) {
            showFoodWizard();
        } else {
            showHome();
        }
    }

    @Override
    public void showToast(int messageId) {
        // The application context is used, so the toast works even when no activity is current.
        Toast.makeText(mVistaApplication, mStringResources.getString(messageId), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressDialog(int messageId) {
        if (getCurrentActivity() == null) return;
        // The text is resolved from the current activity's resources, then passed to the String
        // overload.
        String activityMessage = getCurrentActivity().getString(messageId);
        showProgressDialog(activityMessage);
    }

    @Override
    public void showProgressDialog(String message) {
        if (getCurrentActivity() != null) {
            // Any previous dialog is dismissed first, so at most one progress dialog is tracked.
            // The dialog is shown as not indeterminate.
            hideProgressDialog();
            // An exception while showing is swallowed, which leaves mProgressDialog pointing at
            // the previous, already dismissed dialog.
            try {
                mProgressDialog = ProgressDialog.show(getCurrentActivity(), null, message, false);
            } catch (Exception e) {
                // Failures showing the dialog are ignored
            }
        }
    }

    @Override
    public void hideProgressDialog() {
        try {
            // The field is not cleared after dismissal, so later calls dismiss the same dialog
            // again.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            // Failures dismissing the dialog are ignored
        }
    }

    @Override
    public void showInvitationPopup(@NonNull String orderId, @Nullable Activity activity) {
        if (activity == null) {
            // An explicit activity takes precedence over the current one. A null or non-fragment
            // activity leaves the method without showing anything.
            activity = getCurrentActivity();
        }

        if (activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            InvitationDialogFragment dialogFragment = (InvitationDialogFragment) fm.findFragmentByTag(InvitationDialogFragment.TAG);

            // The tag lookup prevents duplicates. If an invitation dialog is already showing, a
            // new call with a different order id is ignored and the existing dialog keeps its
            // original booking id.
            if (dialogFragment == null) {
                dialogFragment = new InvitationDialogFragment();
                Bundle args = new Bundle();
                args.putString("bookingId", orderId);
                dialogFragment.setArguments(args);
                dialogFragment.show(fm, InvitationDialogFragment.TAG);
            }

        }
    }

    @Override
    public void showDialog(Dialog dialog) {
        dialog.show();
    }

    @Override
    public void showExperienceRatingPage(String bookingId, ActivityCallback activityCallback) {
        // The callback is stored before the activity check, so it is kept, and replaces the
        // previous one, even when no rating screen is launched.
        this.activityCallback = activityCallback;
        if (getCurrentActivity() == null) return;
        // Rating a booking passes the booking id and a null movie id; showMovieRatingPage does the
        // reverse.
        RatingActivity.launch(getCurrentActivity(), bookingId, null);
    }

    @Override
    public void showTerritorySelection() {
        Activity activity = getCurrentActivity();
        if (activity == null) return;
        activity.startActivity(new Intent(activity, TerritorySelectionActivity.class));
    }

    @Override
    public void showMovieRatingPage(String movieId) {
        if (getCurrentActivity() == null) return;
        RatingActivity.launch(getCurrentActivity(), null, movieId);
    }

    @Override
    public void showTicketingWizardWithFilmHoCode(String hoCode, boolean freshOrder) {
        // An unknown head-office code finds no film, and then nothing is launched or changed.
        Film film = mFilmRepository.getFilmForHoCode(hoCode);
        if (film != null) {
            showTicketingWizardWithFilmId(film.getId(), freshOrder);
        }
    }

    @Override
    public void showTicketingWizardWithFilmIdFromHomepage(String filmId, boolean freshOrder) {
        mVistaApplication.setSelectedMenuOption(MenuOption.Home);
        // The order is created or reset and filled with customer details before the activity
        // check, so the order state changes even when no screen launches.
        OrderState orderState = mOrderState
                .createNewOrder(freshOrder)
                .populateCustomerDetails(mUserSettings);

        orderState.setFilmId(filmId);
        orderState.setCurrentFlowType(StateMachineFlowType.RecommendedFilms);
        analyticsService.setFlow(StateMachineFlowType.RecommendedFilms);
        Activity activity = getCurrentActivity();
        if (activity == null) return;
        PurchaseFlowActivity.launchPurchaseFlowActivity(activity, StateMachineFlowType.RecommendedFilms);
        // Both the purchase flow and the main screen are kept alive here, unlike
        // showTicketingWizardWithFilmId, which finishes a MainActivity caller.
        if (!(activity instanceof PurchaseFlowActivity) && !(activity instanceof MainActivity)) {
            activity.finish();
        }
        setCurrentSection(Type.HOME);
    }

    @Override
    public void showTicketingWizardWithFilmIdFromWatchList(String filmId, boolean freshOrder) {
        // Mirrors the homepage variant, but selects the LoyaltyMember menu option, uses the
        // WatchList flow and marks the LOYALTY section.
        mVistaApplication.setSelectedMenuOption(MenuOption.LoyaltyMember);
        OrderState orderState = mOrderState
                .createNewOrder(freshOrder)
                .populateCustomerDetails(mUserSettings);

        orderState.setFilmId(filmId);
        orderState.setCurrentFlowType(StateMachineFlowType.WatchList);
        analyticsService.setFlow(StateMachineFlowType.WatchList);
        Activity activity = getCurrentActivity();
        if (activity == null) return;
        PurchaseFlowActivity.launchPurchaseFlowActivity(activity, StateMachineFlowType.WatchList);
        if (!(activity instanceof PurchaseFlowActivity) && !(activity instanceof MainActivity)) {
            activity.finish();
        }
        setCurrentSection(Type.LOYALTY);
    }

    @Override
    public void showTicketingWizardWithFilmId(String filmId, boolean freshOrder) {
        // Unlike the homepage and watch-list variants, this one does not set the analytics flow.
        mVistaApplication.setSelectedMenuOption(MenuOption.Films);
        OrderState orderState = mOrderState
                .createNewOrder(freshOrder)
                .populateCustomerDetails(mUserSettings);

        orderState.setFilmId(filmId);
        orderState.setCurrentFlowType(StateMachineFlowType.FilmsFirst);
        Activity activity = getCurrentActivity();
        if (activity == null) return;
        // The film's page, above the film list.
        LinkedList<State> stateList = new LinkedList<>();
        stateList.add(State.NONE);
        stateList.add(State.FILM_LIST);
        stateList.add(State.CINEMA_SESSION_SELECTION);
        PurchaseFlowActivity.launchPurchaseFlowActivity(activity, new SavedPurchaseFlowState(StateMachineFlowType.FilmsFirst, stateList));
        if (!(activity instanceof PurchaseFlowActivity)) {
            activity.finish();
        }
        setCurrentSection(Type.MOVIES);
    }

    @Override
    public void showLoyaltyMessage(LoyaltyMessageController.LoyaltyMessageType messageType) {
        if (getCurrentActivity() == null) return;
        // The message type is passed by its enum name, so MainActivity receives it as a string.
        MainActivity.launchMainActivityForLoyaltyMessage(getCurrentActivity(), messageType.name());
    }

    @Override
    public void showStateForBasket() {
        Activity activity = getCurrentActivity();
        if (activity == null) return;
        // When there is no saved purchase state, nothing is launched, but a caller that is not a
        // purchase flow is still finished below.
        if (mOrderState.getSavedPurchaseFlowState() != null) {
            SavedPurchaseFlowState purchaseFlowState = mOrderState.getSavedPurchaseFlowState();
            analyticsService.setFlow(purchaseFlowState.getStateMachineFlowType());
            // The menu option is derived from the saved flow type together with the currently
            // selected option, so the menu matches the restored flow.
            mVistaApplication.setSelectedMenuOption(PurchaseFlowUtils.getMenuOptionForAction(purchaseFlowState.getStateMachineFlowType(), mVistaApplication.getSelectedMenuOption()));
            PurchaseFlowActivity.launchPurchaseFlowActivity(activity, purchaseFlowState);
        }
        if (!(activity instanceof PurchaseFlowActivity)) {
            activity.finish();
        }
    }

    @Override
    public void showMemberBarcode(String base64encoded, BarcodeFormat format) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }

        // This uses the framework fragment manager, not the support one, so the barcode dialog
        // lives apart from fragments shown through getSupportFragmentManager.
        BarcodeDialogFragment
                .Companion
                .newInstance(base64encoded, format)
                .show(activity.getFragmentManager(), BarcodeDialogFragment.Companion.getTAG());
    }

    @Override
    public void showRewardDetails(@NonNull String rewardId) {
        // The registered main activity is used rather than the current activity; when none is
        // registered the call does nothing.
        FragmentActivity activity = mMainActivity;
        if (activity != null) {
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.activity_main_content_frame, LoyaltyRewardDetailsFragment.Companion.newInstance(rewardId))
                    .addToBackStack("LoyaltyRewardDetailsFragment")
                    .commit();
            // Running pending transactions right away means the reward fragment is attached when
            // this method returns, not on a later frame.
            activity.getSupportFragmentManager().executePendingTransactions();
        }
    }

    @Override
    public void gotoSystemNotificationSettings() {
        Intent notificationIntent = new Intent();
        Activity activity = getCurrentActivity();
        if (null == activity) {
            return;
        }
        // Both branches use the same settings action. Above Android 7.1 the package goes in
        // EXTRA_APP_PACKAGE; older versions receive the package and uid under the app_package and
        // app_uid extras.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            notificationIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            notificationIntent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            notificationIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            notificationIntent.putExtra("app_package", activity.getPackageName());
            notificationIntent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }
        activity.startActivity(notificationIntent);
    }

    @Override
    public void onActivityCompleted(int resultCode) {
        // Calls with no stored callback are dropped; see showExperienceRatingPage for how the
        // callback is set.
        if (activityCallback != null) {
            activityCallback.onActivityCompleted(resultCode);
        }
    }

    @Override
    public void registerMainActivity(MainActivity activity) {
        mMainActivity = activity;
    }

    @Override
    public void unregisterMainActivity() {
        mMainActivity = null;
    }

    @Override
    public void handleOrderTimeOut() {
        // The footer is cleared for the current activity even when it is null. Screen-specific
        // handling then runs only if that activity implements IOrderTimeOutAction.
        footerActivityManager.clearFooter(getCurrentActivity());
        Activity app = getCurrentActivity();
        if (app instanceof IOrderTimeOutAction) {
            ((IOrderTimeOutAction) app).handleOrderTimeOut();
        }
    }

    @Override
    public void setCurrentSection(Type section) {
        // currentSection is not written here; it changes only when the navigation service emits
        // the new section back through the constructor's subscription.
        navigationService.setCurrentPosition(section);
    }

    @Override
    public void pushFragment(VistaContentFragment fragment, String tag) {
        // There is no null check, so this needs a MainActivity registered through
        // registerMainActivity.
        mMainActivity.showFragmentEnableBack(fragment, tag);
    }

    @Override
    public void popFragment() {
        mMainActivity.popBackStack();
    }

    @Override
    public Observable<Type> getCurrentSectionObservable() {
        // This returns the same stream the constructor subscribed to, so callers see the same
        // sections that drive currentSection.
        return currentSectionObservable;
    }

    @Override
    public void openPlayStore(@Nullable String androidDownloadUrl, @NonNull Context context) {
        Intent intent;
        // A null or empty URL means falling back to this app's own store listing.
        boolean isDownloadUrlBlank = TextUtils.isEmpty(androidDownloadUrl);
        if (isDownloadUrlBlank) {
            final String myPackageName = context.getPackageName();
            try {
                // The market scheme opens the store app. If none is installed, startActivity
                // throws ActivityNotFoundException, and the catch switches to the web store page
                // for the same package.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + myPackageName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            } catch (android.content.ActivityNotFoundException anfe) {
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + myPackageName));
            }
        } else { //we have a download URL so use it.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(androidDownloadUrl));
        }
        // FLAG_ACTIVITY_NEW_TASK is needed because the given context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void showDestinationWebPage(String url, TrackingSource trackingSource) {
        if (getCurrentActivity() == null) return;
        DestinationWebPageActivity.open(getCurrentActivity(), url, trackingSource);
    }

    @Override
    public void showWebView(String url, boolean showTitle) {
        if (getCurrentActivity() == null) return;
        WebPageActivity.open(getCurrentActivity(), url, showTitle);
    }

    @Override
    public void showCardWallet() {
        Activity activity = getCurrentActivity();
        if (activity == null) return;
        // Same pattern as showLoyaltyMember, with the card-wallet action string and the WALLET
        // section.
        MainActivity.launchMainActivity(activity, "nz.co.garlerex.android.movie.abc.ACTION_SHOW_CARD_WALLET");
        if (!(activity instanceof MainActivity)) {
            activity.finish();
        }
        setCurrentSection(Type.WALLET);
    }

    @Nullable
    @Override
    public Uri getScanUri() {
        return concessionScannedUri;
    }


    @Override
    public void cleanScanUri() {
        concessionScannedUri = null;
    }


    @Override
    public MainActivity getMainActivity() {
        return mMainActivity;
    }

    public static WebPaymentActivity.Result toWebPaymentResult(@NonNull ActivityResultState state) {
        // The result code and intent are passed unchanged to WebPaymentActivity, which builds the
        // typed result.
        return WebPaymentActivity.Companion.createResult(state.getResultCode(), state.getData());
    }

    public static String parseTextEntryResult(@NonNull ActivityResultState state) {
        Intent data = state.data;
        // Any code other than RESULT_OK, including a cancel, throws, and the surrounding map turns
        // this into an error for the Single.
        if (state.resultCode != Activity.RESULT_OK) {
            throw new RuntimeException("Text Entry Canceled");
        }
        return data.getStringExtra("modal-text-entry_activity-extra-result");
    }

    public static CompletableSource toRefundResult(@NonNull ActivityResultState state) {
        // A cancel and any other non-OK code both fail the Completable with the same cancel
        // message.
        if (state.getResultCode() == Activity.RESULT_OK) {
            return CompletableEmpty.INSTANCE;
        } else {
            return Completable.error(new RuntimeException("User canceled refund"));
        }
    }

    public static CompletableSource toGetHelpResult(@NonNull ActivityResultState state) {
        // Any non-OK result code fails the Completable; RESULT_OK completes it empty.
        if (state.getResultCode() == Activity.RESULT_OK) {
            return CompletableEmpty.INSTANCE;
        } else {
            return Completable.error(new Throwable("Error in getHelp request: no booking"));
        }
    }

    private boolean shouldExitApp(@Nullable State state, Type currentSection, boolean enforceDefaultMainFlow, MainFlow defaultFlow) {
        // Each flag pairs a top-level list state with the section that owns it, such as the cinema
        // list with CINEMAS. A state paired with a different section never counts.
        boolean checkCinemaState = state == State.CINEMA_LIST && currentSection == Type.CINEMAS;

        boolean moviesCinemaState = state == State.FILM_LIST && currentSection == Type.MOVIES;

        boolean foodBeverageState = (state == State.CINEMA_LIST_CONCESSIONS) && currentSection == Type.FOOD;

        // Without enforcement, any of the three top-level lists exits the app.
        if (!enforceDefaultMainFlow) {
            return checkCinemaState || moviesCinemaState || foodBeverageState;
        }

        // With enforcement, only the list of the default flow exits. A default flow outside these
        // three, such as Home, never exits from here.
        if (defaultFlow instanceof MainFlow.Cinemas) {
            return checkCinemaState;
        } else if (defaultFlow instanceof MainFlow.Movies) {
            return moviesCinemaState;
        } else if (defaultFlow instanceof MainFlow.Food) {
            return foodBeverageState;
        }

        return false;
    }
}
