/*
 * Shows the purchase flow screens: each screen the view model emits is swapped into the content
 * frame as a fragment, and the activity finishes when the view model reports that the flow has
 * ended. A launch intent carries either a flow type, which starts a new flow, or a saved list of
 * states, which rebuilds a flow's history. onCreate handles the first launch and onNewIntent
 * handles a relaunch onto the running instance. Back presses go first to the shown fragment, then
 * to a wizard fragment or the view model. The payment drop-in is driven from here: launchDropIn
 * holds one emitter that the drop-in listener callbacks complete, and the client token is
 * requested for the order's cinema.
 */
package nz.co.garlerex.android.movie.abc.purchaseflow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.braintreepayments.api.ClientTokenCallback;
import com.braintreepayments.api.DropInClient;
import com.braintreepayments.api.DropInListener;
import com.braintreepayments.api.DropInRequest;
import com.braintreepayments.api.DropInResult;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.eventbus.events.ActivityResultEvent;
import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionDeliveryModeSelectionFragment;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ConcessionPagerFragment;
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginActivity;
import nz.co.garlerex.android.movie.abc.feature.payments.IPaymentService;
import nz.co.garlerex.android.movie.abc.feature.payments.braintree.BraintreeToken;
import nz.co.garlerex.android.movie.abc.feature.seatfirstflow.SeatFirstSeatMapFragment;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.customer.CustomerDetailFragment;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentOptionsFragment;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.WizardTicketListFragment;
import nz.co.garlerex.android.movie.abc.feature.paywithpoints.PayWithPointsFragment;
import nz.co.garlerex.android.movie.abc.feature.tip.AddTipFragment;
import nz.co.garlerex.android.movie.abc.interfaces.IOrderTimeOutAction;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.BookingInfoContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.CinemaContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.FilmContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.IBackNavigationFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.PurchasesContentFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.VistaWizardFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.WizardCinemaFirstFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.WizardFilmFirstFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.WizardSeatSelectionFragment;
import nz.co.garlerex.android.movie.abc.ui.services.IContentView;
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;

/**
 * Hosts the purchase flows. The state machine chooses each screen; this activity shows it, keeps
 * the flow's place in the order for the basket, and ends when back leaves the flow.
 */
public class PurchaseFlowActivity extends CollapsingToolbarMenuDrawerActivity
        implements ISavedPurchaseFlowStateProvider, IContentView, IOrderTimeOutAction, DropInListener {

    /**
     * Intent extra keys, one set by each launcher; when a saved state is present startFlow uses it
     * and ignores the flow type.
     */
    private static final String EXTRA_FLOW_TYPE = "nz.co.garlerex.android.movie.abc.purchaseflow.FLOW_TYPE";
    private static final String EXTRA_SAVED_FLOW_STATE = "nz.co.garlerex.android.movie.abc.purchaseflow.SAVED_FLOW_STATE";
    /**
     * Bundle key that keeps the seat-change flag across recreation.
     */
    private static final String STATE_HAVE_SEATS_CHANGED = "haveSeatsChanged";

    @Inject
    private OrderState orderState;

    @Inject
    private IBookingDisplayData bookingDisplayData;

    @Inject
    private IPaymentService paymentService;

    /**
     * Obtained through ViewModelProviders, so it outlives configuration changes; its screen stream
     * replays the latest screen to a new subscriber.
     */
    private PurchaseFlowViewModel viewModel;
    private DropInClient dropInClient;
    /**
     * Emitter of the pending launchDropIn subscription, set when the Single is subscribed and
     * cleared once a listener callback completes it.
     */
    private SingleEmitter<DropInResult> dropInEmitter;
    private boolean haveSeatsChanged;
    /**
     * Holds the screen, flow-end and client-token subscriptions; all are disposed in onDestroy.
     */
    private final CompositeDisposable flowDisposables = new CompositeDisposable();

    /**
     * Starts a new flow of the given type; the caller gets the result under the purchase-flow
     * request code.
     */
    public static void launchPurchaseFlowActivity(Activity activity, StateMachineFlowType flowType) {
        Intent intent = createIntent(activity);
        intent.putExtra(EXTRA_FLOW_TYPE, flowType);
        activity.startActivityForResult(intent, MainActivity.PURCHASE_FLOW_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Resumes a flow from a saved history, such as the one saveFlowState keeps in the order.
     */
    public static void launchPurchaseFlowActivity(Activity activity, SavedPurchaseFlowState savedState) {
        Intent intent = createIntent(activity);
        intent.putExtra(EXTRA_SAVED_FLOW_STATE, savedState);
        activity.startActivityForResult(intent, MainActivity.PURCHASE_FLOW_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Opens the booking's details above the list of purchases.
     */
    public static void launchPurchaseActivitytoBookingDetails(Activity activity, String bookingId,
                                                              boolean isFromNotification, boolean fromSearch) {
        // The detail screen is built with no booking id, so the id is passed through the shared
        // booking display data before launch.
        nz.co.garlerex.android.movie.abc.dependencyinjection.Injection.getInjector()
                .getInstance(IBookingDisplayData.class).setSelectedBookingId(bookingId);
        // The history begins with NONE so that going back from the first real screen reaches NONE,
        // which the view model turns into finishing the activity.
        java.util.List<State> states = new java.util.ArrayList<>();
        states.add(State.NONE);
        // From a notification without search the history is NONE, BOOKING_DETAIL and one back
        // closes the activity; otherwise it is NONE, BOOKING_LIST, BOOKING_DETAIL and back goes to
        // the list.
        if (!isFromNotification || fromSearch) {
            states.add(State.BOOKING_LIST);
        }
        states.add(State.BOOKING_DETAIL);
        launchPurchaseFlowActivity(activity, new SavedPurchaseFlowState(StateMachineFlowType.Purchases, states));
    }

    /**
     * Opens the list of purchases; back returns to the loyalty details.
     */
    public static void launchBookingsFromLoyaltyDetails(Activity activity) {
        // With the list as the only screen above NONE, a single back finishes the activity and
        // returns to the caller.
        java.util.List<State> states = new java.util.ArrayList<>();
        states.add(State.NONE);
        states.add(State.BOOKING_LIST);
        launchPurchaseFlowActivity(activity, new SavedPurchaseFlowState(StateMachineFlowType.Purchases, states));
    }

    private static Intent createIntent(Activity activity) {
        Intent intent = new Intent(activity, PurchaseFlowActivity.class);
        // If an instance is already in the task, the activities above it are cleared and the
        // intent goes to its onNewIntent instead of creating a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_flow);
        createToolBar(savedInstanceState);
        initMenuDrawer();
        createCollapsingToolbarMenuDrawer(savedInstanceState);
        // The drop-in client calls requestClientToken when it needs a token; results come back
        // through onDropInSuccess and onDropInFailure.
        dropInClient = new DropInClient(this, this::requestClientToken);
        dropInClient.setListener(this);

        viewModel = ViewModelProviders.of(this, ViewModelUtils.INSTANCE.getViewModelFactory()).get(PurchaseFlowViewModel.class);
        // Screens are observed on the main thread because fragment transactions run there; a
        // stream error leaves the current screen as it is.
        flowDisposables.add(viewModel.getScreens()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showScreen, PurchaseFlowViewModel::ignoreError));
        // Emits when a back step reaches NONE.
        flowDisposables.add(viewModel.getFlowFinished()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(finished -> finish(), PurchaseFlowActivity::ignoreError));

        // The flow is started only on first creation; after recreation it is not restarted, and
        // only the seat-change flag is read back.
        if (savedInstanceState == null) {
            startFlow(getIntent());
        } else {
            haveSeatsChanged = savedInstanceState.getBoolean(STATE_HAVE_SEATS_CHANGED);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // the launch brings the running flow back with no flow of its own (an app's return, a link): the flow goes on
        if (intent.hasExtra(EXTRA_FLOW_TYPE) || intent.hasExtra(EXTRA_SAVED_FLOW_STATE)) {
            // Stored so that getIntent returns the newest launch.
            setIntent(intent);
            startFlow(intent);
        }
    }

    private void startFlow(Intent intent) {
        SavedPurchaseFlowState savedState = (SavedPurchaseFlowState) intent.getSerializableExtra(EXTRA_SAVED_FLOW_STATE);
        StateMachineFlowType flowType = (StateMachineFlowType) intent.getSerializableExtra(EXTRA_FLOW_TYPE);
        if (savedState != null) {
            viewModel.restore(savedState);
        } else if (flowType != null) {
            viewModel.start(flowType);
        } else {
            // With neither extra there is nothing to show, so the activity closes.
            finish();
        }
    }

    private void showScreen(PurchaseFlowViewModel.Screen screen) {
        Fragment fragment = createFragment(screen.state);
        // States with no screen, such as NONE, leave the current fragment in place.
        if (fragment == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Committing after the state is saved would throw IllegalStateException, so the screen is
        // skipped.
        if (fragmentManager.isStateSaved()) {
            return;
        }
        // Going back reverses the animation: the new screen zooms in while the old one slides out
        // to the right. Going forward slides in from the right. Each fragment is tagged with its
        // state's name.
        if (screen.back) {
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slight_zoom_fade_in, R.anim.slide_out_right)
                    .replace(R.id.activity_main_content_frame, fragment, screen.state.name())
                    .commit();
        } else {
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slight_zoom_fade_out)
                    .replace(R.id.activity_main_content_frame, fragment, screen.state.name())
                    .commit();
        }
        onFragmentChanged(fragment);
        updateToolbarMenuDrawerToggle();
    }

    /**
     * The screen of each state of the purchase flows.
     */
    @Nullable
    private Fragment createFragment(State state) {
        // Some screens serve several states: both ticket-list states use one list fragment, and
        // the concessions cinema list reuses the cinema list. Success opens booking info with
        // BackTo.DEFAULT, and the other booking-detail states use BackTo.NONE.
        switch (state) {
            case FILM_LIST:
                return new FilmContentFragment();
            case CINEMA_LIST:
                return new CinemaContentFragment();
            case FILM_SESSION_SELECTION:
                return new WizardCinemaFirstFragment();
            case CINEMA_SESSION_SELECTION:
                return new WizardFilmFirstFragment();
            case TICKET_FIRST_TICKET_LIST:
            case SEAT_FIRST_TICKET_LIST:
                return new WizardTicketListFragment();
            case TICKET_FIRST_SEAT_MAP:
                return new WizardSeatSelectionFragment();
            case SEAT_FIRST_SEAT_MAP:
                return new SeatFirstSeatMapFragment();
            case CINEMA_LIST_CONCESSIONS:
                return new CinemaContentFragment();
            case CONCESSION_LIST_OPTIONS:
                return new ConcessionDeliveryModeSelectionFragment();
            case CONCESSION_GRID:
                return new ConcessionPagerFragment();
            case PAY_WITH_POINTS:
                return new PayWithPointsFragment();
            case ADD_TIP_PAGE:
                return new AddTipFragment();
            case CUSTOMER_DETAIL:
                return new CustomerDetailFragment();
            case PAYMENT_LIST:
                return new PaymentOptionsFragment();
            case BOOKING_LIST:
                return PurchasesContentFragment.newInstance();
            case SUCCESS:
                return BookingInfoContentFragment.Companion.newInstance(BookingInfoContentFragment.BackTo.DEFAULT);
            case BOOKING_DETAIL:
            case EXPIRING_BOOKING_DETAIL:
            case LINKED_BOOKING_DETAIL:
                return BookingInfoContentFragment.Companion.newInstance(BookingInfoContentFragment.BackTo.NONE);
            default:
                return null;
        }
    }

    @Override
    public void onBackPressed() {
        // Order matters: a fragment that handles back itself consumes it first, then the
        // isBackEnabled gate applies, then a wizard fragment runs its own back action, and only
        // otherwise does the view model step back, which can end the flow.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.activity_main_content_frame);
        if (current instanceof IBackNavigationFragment && ((IBackNavigationFragment) current).onBackPressed()) {
            return;
        }
        if (!isBackEnabled()) {
            return;
        }
        if (current instanceof VistaWizardFragment) {
            ((VistaWizardFragment) current).backAction();
        } else {
            viewModel.back();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved on every pause so the order keeps the flow's position; the view model skips this
        // when there is no flow or the state is NONE.
        viewModel.saveFlowState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_HAVE_SEATS_CHANGED, haveSeatsChanged);
    }

    @Override
    public void onDestroy() {
        // Disposes the subscriptions, including a pending token request, so their callbacks no
        // longer reach this activity.
        flowDisposables.clear();
        super.onDestroy();
    }

    @Override
    public SavedPurchaseFlowState getSavedPurchaseFlowState() {
        return viewModel.getSavedPurchaseFlowState();
    }

    @Override
    public int getDrawerLayoutResource() {
        return R.id.activity_main_drawer_layout;
    }

    @Override
    public int getRootViewId() {
        return R.id.root;
    }

    @Override
    public boolean isToolbarMenuDrawerToggleEnabled() {
        // the lists that the drawer opens show its button; the screens after them go back
        State state = viewModel == null ? null : viewModel.getCurrentState();
        // For example, FILM_LIST gives true, so the drawer button shows, while a session screen
        // gives false and shows back. The null check covers calls made by the toolbar setup in
        // onCreate, which runs before viewModel is assigned.
        return state == State.FILM_LIST || state == State.CINEMA_LIST || state == State.CINEMA_LIST_CONCESSIONS;
    }

    @Override
    public void handleOrderTimeOut() {
        // An order timeout leaves the flow for the default page.
        navigationController.showDefaultPage(null);
    }

    /**
     * Whether the seats picked on the seat map differ from those held before.
     */
    public boolean getHaveSeatsChanged() {
        return haveSeatsChanged;
    }

    public void setHaveSeatsChanged(boolean haveSeatsChanged) {
        this.haveSeatsChanged = haveSeatsChanged;
    }

    /**
     * Passes a login made inside the flow on to the screens waiting for it, as a login activity's
     * result would be.
     */
    public void onOktaLoginResult(boolean success) {
        // Maps the result to the login activity's result codes and posts it as an
        // ActivityResultEvent under the login request code with an empty intent.
        int resultCode = success ? LoyaltyLoginActivity.LOGIN_SUCCESS_RESULT_CODE : LoyaltyLoginActivity.LOGIN_FAILURE_RESULT_CODE;
        bus.post(new ActivityResultEvent(MainActivity.LOGIN_REQUEST_CODE, resultCode, new Intent()));
    }

    /**
     * Shows the payment sheet; the result is the payment method the user chose.
     */
    public Single<DropInResult> launchDropIn(DropInRequest request) {
        // The drop-in opens when the Single is subscribed, not when this method is called.
        return Single.create(emitter -> {
            dropInEmitter = emitter;
            dropInClient.launchDropIn(request);
        });
    }

    private void requestClientToken(ClientTokenCallback callback) {
        // The token is requested for the order's cinema; a failure is wrapped in an Exception for
        // the drop-in callback.
        flowDisposables.add(paymentService.requestBraintreeToken(orderState.getCinemaId())
                .subscribe(token -> onBraintreeTokenLoaded(callback, (BraintreeToken) token),
                        error -> callback.onFailure(new Exception((Throwable) error))));
    }

    public static void onBraintreeTokenLoaded(ClientTokenCallback callback, BraintreeToken token) {
        callback.onSuccess(token.getClientToken());
    }

    @Override
    public void onDropInSuccess(@NonNull DropInResult dropInResult) {
        // A callback with no pending request is dropped, and the emitter is cleared so each
        // request gets one result.
        if (dropInEmitter != null) {
            dropInEmitter.onSuccess(dropInResult);
            dropInEmitter = null;
        }
    }

    @Override
    public void onDropInFailure(@NonNull Exception error) {
        if (dropInEmitter != null) {
            // tryOnError does not send the error to the global RxJava handler when the subscriber
            // has already been disposed.
            dropInEmitter.tryOnError(error);
            dropInEmitter = null;
        }
    }

    /**
     * A failure of the flow's end signal leaves the activity open.
     */
    public static void ignoreError(Throwable throwable) {
    }
}
