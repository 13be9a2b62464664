/*
 * Hosts the app's main menu-drawer screen and turns incoming requests into calls on the injected
 * NavigationController. Requests arrive as intent action strings, as a loyalty message type extra,
 * or as activity results that carry NAVIGATE_TO_PAGE_RESULT_CODE. The activity registers itself
 * with NavigationController in onCreate and unregisters in onDestroy. It subscribes to the
 * controller's current-section stream to keep currentSection, which onBackPressed reads.
 * processIntentAction clears the action it reads, so an action handled in onNewIntent is not
 * replayed when onStart processes the same intent again. Back presses go first to a registered
 * BackButtonListener, then to the back stack, then to the default page, or the task ends.
 */
package nz.co.garlerex.android.movie.abc.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.MenuOption;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.alerts.AlertManager;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.TrackingService;
import nz.co.garlerex.android.movie.abc.databinding.ActivityMainBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FirstPage;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LocationSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SharedPreferencesUserSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.eventbus.events.ActivityResultEvent;
import nz.co.garlerex.android.movie.abc.feature.actionbar.ActionBarUtilsKt;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.LoyaltyMessageController;
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.chooser.ListLoyaltyMessageChooserFragment;
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.chooser.NoneLoyaltyMessageChooserFragment;
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.chooser.NumberLoyaltyMessageChooserFragment;
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.chooser.TextLoyaltyMessageChooserFragment;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushService;
import nz.co.garlerex.android.movie.abc.interfaces.IOrderTimeOutAction;
import nz.co.garlerex.android.movie.abc.purchaseflow.MenuDrawerActivity;
import nz.co.garlerex.android.movie.abc.ui.fragments.BackButtonHost;
import nz.co.garlerex.android.movie.abc.ui.fragments.BackButtonListener;
import nz.co.garlerex.android.movie.abc.ui.services.IContentView;
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MainActivity extends MenuDrawerActivity implements BackButtonHost, IContentView,
    IOrderTimeOutAction {

    public static final String SHOW_BOOKING_PAYMENT_SUCCESS_MSG_KEY = "showPaymentMsg";
    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_BOOKING_ID = "EXTRA_BOOKING_ID";
    public static final String EXTRA_MOVIE_ID = "EXTRA_FILM_ID";
    public static final String EXTRA_RECOGNITION_ID = "EXTRA_RECOGNITION_ID";
    public static final String EXTRA_LOYALTY_MESSAGE_ID = "EXTRA_LOYALTY_MESSAGE_ID";
    public static final String EXTRA_TRACKING_SOURCE = "EXTRA_TRACKING_SOURCE";
    public static final String ACTION_SHOW_HOME = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_HOME";
    public static final String ACTION_SHOW_LOYALTY = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_LOYALTY";
    public static final String ACTION_SHOW_LOYALTY_REWARDS = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_LOYALTY_REWARDS";
    public static final String ACTION_SHOW_BOOKING = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_BOOKING";
    public static final String ACTION_SHOW_PAST_PURCHASES = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_PAST_PURCHASES";
    public static final String ACTION_SHOW_MESSAGES = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_MESSAGES";
    public static final String ACTION_SHOW_URL_CONTENT = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_URL_CONTENT";
    public static final String ACTION_SHOW_RECOGNITION_INFO = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_RECOGNITION_INFO";
    public static final String ACTION_SHOW_MOVIE_INFO = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_MOVIE_INFO";
    public static final String ACTION_SHOW_MESSAGE_INFO = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_MESSAGE_INFO";
    public static final String ACTION_SHOW_FOOD_AND_DRINK = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_FOOD_AND_DRINK";
    public static final String ACTION_SHOW_CINEMAS = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_CINEMAS";
    public static final String ACTION_SHOW_MOVIE_CINEMAS = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_MOVIE_CINEMAS";
    public static final String ACTION_SHOW_CARD_WALLET = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_CARD_WALLET";
    public static final String ACTION_SHOW_MOVIES = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_MOVIES";
    public static final String ACTION_SHOW_SIGN_IN = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_SIGN_IN";
    public static final String ACTION_EDIT_DETAILS = "nz.co.garlerex.android.movie.abc.ACTION_EDIT_DETAILS";
    public static final String ACTION_CHANGE_PASSWORD = "nz.co.garlerex.android.movie.abc.ACTION_CHANGE_PASSWORD";
    public static final String ACTION_SHOW_DEFAULT = "nz.co.garlerex.android.movie.abc.ACTION_SHOW_DEFAULT";
    /**
     * Request codes passed with startActivityForResult; NAVIGATE_TO_PAGE_RESULT_CODE below is a
     * result code, which onActivityResult checks before any request code.
     */
    public static final int CONCESSION_ITEM_SELECTION_REQUEST_CODE = 2001;
    public static final int IN_APP_FEEDBACK_REQUEST_CODE = 9999;
    public static final int LOGIN_REQUEST_CODE = 902;
    public static final int PURCHASE_FLOW_ACTIVITY_REQUEST_CODE = 4001;
    public static final int CINEMA_INFO_ACTIVITY_ID = 3002;
    public static final String LOYALTY_MESSAGE_TYPE = "nz.co.garlerex.android.movie.abc.main.LOYALTY_MESSAGE_TYPE";
    public static final int NAVIGATE_TO_PAGE_RESULT_CODE = 4002;

    private static final String TAG = "MainActivity";
    /**
     * Bundle key under which onSaveInstanceState stores currentFragmentName and onCreate reads it
     * back after recreation.
     */
    private static final String CURRENT_FRAGMENT_NAME = "currentFragmentName";

    @Inject private TrackingService mTrackingService;
    @Inject private PushService mPushService;
    @Inject private AppSettings mSettings;
    @Inject private AlertManager alertManager;
    @Inject private UiFlowSettings uiFlowSettings;
    @Inject private OrderState mOrderState;
    @Inject private UserSettings mUserSettings;
    @Inject private FilterData mFilterData;
    @Inject private NavigationController navigationController;
    @Inject private ISnackbarPresenter snackbarPresenter;
    @Inject private IContextProvider contextProvider;
    @Inject private LoyaltyService loyaltyService;
    @Inject private LoyaltyMemberStorage mMemberStorage;

    ActivityMainBinding binder;

    private String currentFragmentName;
    /**
     * Replaced with a new instance in each onStart and disposed in onStop, so it covers one
     * start-stop cycle.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds the current-section subscription made in onCreate; it is disposed only in onDestroy.
     */
    private final CompositeDisposable sectionDisposables = new CompositeDisposable();
    /**
     * Updated from NavigationController's section stream; onBackPressed treats any section other
     * than HOME at task root as a place where back does nothing.
     */
    private NavigationController.Type currentSection = NavigationController.Type.HOME;

    // Listener that gets the first chance to handle back presses
    private BackButtonListener mBackButtonListener;

    /**
     * Decides whether the location/cinema filter is shown at startup. ALWAYS gives true. ONCE
     * gives true only when the run count is 0 and bumps the shared run count first; with a count
     * of, say, 3, the ONCE case falls through into default. Default is true only when cinema
     * selection is forced and no cinema ids are selected yet.
     */
    public static boolean shouldShowFilterOnAppStart(LocationSettings settings,
                                                     UiFlowSettings uiFlowSettings,
                                                     UserSettings userSettings,
                                                     FilterData filterData) {
        switch (settings.getAskLocationOnStartup()) {
            case ALWAYS:
                return true;
            case ONCE:
                int runCount = userSettings.getRunCount();
                if (runCount == 0) {
                    SharedPreferencesUserSettings.INSTANCE.increaseRunCount();
                    return true;
                }
            default:
                return uiFlowSettings.forceCinemaSelection() &&
                        filterData.getSelectedCinemaIds().isEmpty();
        }
    }

    /**
     * Inflates the layout with data binding before initMenuDrawer and then hands the drawer its
     * view model; onCreate calls this before anything else touches views.
     */
    private void bindMenuDrawerViewModel() {
        binder = DataBindingUtil.setContentView(this, R.layout.activity_main);
        initMenuDrawer();
        binder.menuDrawerLayout.setMenuDrawerViewModel(getViewModel());
    }

    public void setCurrentSection(NavigationController.Type section) {
        currentSection = section;
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP clears activities stacked above an existing MainActivity in the
     * task. A null action leaves the intent with no action, so a fresh onCreate shows the default
     * page.
     */
    public static void launchMainActivity(@NonNull Activity activity, @Nullable String action) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (action != null) {
            intent.setAction(action);
        }
        activity.startActivityForResult(intent, PURCHASE_FLOW_ACTIVITY_REQUEST_CODE);
    }

    /**
     * The loyalty message type extra is read only in onCreate when there is no saved state, and it
     * picks which chooser fragment to show.
     */
    public static void launchMainActivityForLoyaltyMessage(
        @NonNull Activity activity,
        @NonNull String loyaltyMessageType) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(LOYALTY_MESSAGE_TYPE, loyaltyMessageType);

        activity.startActivityForResult(intent, PURCHASE_FLOW_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Returns true only when the action matched one of the handled cases. The action is cleared
     * before the switch, so unmatched actions such as ACTION_EDIT_DETAILS are also consumed and
     * return false, and any later call with the same intent sees an empty action.
     */
    private boolean processIntentAction(Intent intent) {
        Boolean result = null;

        String action = intent.getAction();
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(null);
            switch (action) {
                case ACTION_SHOW_URL_CONTENT:
                case ACTION_SHOW_RECOGNITION_INFO:
                case ACTION_SHOW_MESSAGE_INFO:
                // These four actions are only logged and then fall back to the top-level login
                // screen.
                case ACTION_SHOW_MOVIE_INFO: {
                    String msg = "should not be called " + action;
                    Timber.d(msg);
                    navigationController.showLoginTopLevel();
                    result = true;
                    break;
                }
                case ACTION_SHOW_BOOKING: {
                    String bookingId = intent.getStringExtra(EXTRA_BOOKING_ID);
                    // Booking details open only when a booking id was supplied; the section is set
                    // to LOYALTY and true is returned either way.
                    if (bookingId != null) {
                        boolean showPayment =
                            intent.getBooleanExtra(SHOW_BOOKING_PAYMENT_SUCCESS_MSG_KEY, false);
                        navigationController.showBookingDetails(bookingId, showPayment, false);
                    }
                    navigationController.setCurrentSection(NavigationController.Type.LOYALTY);
                    result = true;
                    break;
                }
                case ACTION_SHOW_MOVIES: {
                    navigationController.showMovieList();
                    navigationController.setCurrentSection(NavigationController.Type.MOVIES);
                    result = true;
                    break;
                }
                case ACTION_SHOW_MOVIE_CINEMAS: {
                    showMovieCinemas(intent.getStringExtra(EXTRA_MOVIE_ID), mOrderState, mUserSettings,
                        navigationController);
                    result = true;
                    break;
                }
                case ACTION_SHOW_CARD_WALLET: {
                    showFragmentForMenu(MenuOption.CardWallet, true);
                    navigationController.setCurrentSection(NavigationController.Type.WALLET);
                    result = true;
                    break;
                }
                case ACTION_SHOW_FOOD_AND_DRINK: {
                    showFragmentForMenu(MenuOption.FoodAndDrink, true);
                    navigationController.setCurrentSection(NavigationController.Type.FOOD);
                    result = true;
                    break;
                }
                case ACTION_SHOW_HOME: {
                    showHome(false);
                    navigationController.setCurrentSection(NavigationController.Type.HOME);
                    result = true;
                    break;
                }
                // Shares the path used when an empty-action intent starts the activity and when an
                // order times out: the default page.
                case ACTION_SHOW_DEFAULT:

                    handleOrderTimeOut();
                    result = true;
                    break;
                case ACTION_SHOW_LOYALTY_REWARDS: {
                    showFragmentForMenu(MenuOption.LoyaltyRewards, true);
                    result = true;
                    break;
                }
                case ACTION_SHOW_CINEMAS: {
                    showFragmentForMenu(MenuOption.Cinemas);
                    navigationController.setCurrentSection(NavigationController.Type.CINEMAS);
                    result = true;
                    break;
                }
                case ACTION_SHOW_PAST_PURCHASES: {
                    navigationController.showPurchases(false);
                    result = true;
                    break;
                }
                case ACTION_SHOW_LOYALTY: {
                    showFragmentForMenu(MenuOption.LoyaltyMember);
                    navigationController.setCurrentSection(NavigationController.Type.LOYALTY);
                    result = true;
                    break;
                }
                case ACTION_SHOW_SIGN_IN: {
                    navigationController.showLoginTopLevel();
                    result = true;
                    break;
                }
            }
        }
        return result != null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Lets a visible snackbar close when the touch lands outside it; the event is still
        // dispatched normally.
        snackbarPresenter.dismissIfOutsideMotionEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getDrawerLayoutResource() {
        return R.id.activity_main_drawer_layout;
    }

    @Override
    public int getRootViewId() {
        return R.id.activity_main_content_frame;
    }

    @Override
    public View getMainContentView() {
        return findViewById(R.id.activity_main_content_frame);
    }

    @Override
    public boolean getUseToolbar() {
        return false;
    }

    @Override
    public void handleOrderTimeOut() {
        navigationController.showDefaultPage(null);
    }

    @Override
    public boolean isToolbarMenuDrawerToggleEnabled() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean handled = false;
        if (resultCode == NAVIGATE_TO_PAGE_RESULT_CODE) {
            if (data != null) {
                processIntentAction(data);
                handled = true;
            }
        } else if (requestCode == LOGIN_REQUEST_CODE) {
            // Login results are not forwarded to the bus
            handled = true;
        }

        if (!handled) {
            bus.post(new ActivityResultEvent(
                requestCode,
                resultCode,
                data));
        }
    }

    /**
     * A call-back for when the user presses the back button.
     */
    @Override
    public void onBackPressed() {
        if (mBackButtonListener != null && mBackButtonListener.onBackPressed()) {
            return;
        }
        if (!isBackEnabled()) return;
        if (popBackStack() ||
            (isTaskRoot() && currentSection != NavigationController.Type.HOME)) {
            return;
        } else if (mSettings.getFirstPage() != FirstPage.ADVERTISING) {
            navigationController.showDefaultPage(null);
            return;
        } else {
            finishAndRemoveTask();
            System.exit(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindMenuDrawerViewModel();
        navigationController.registerMainActivity(this);

        // Extras and the default page are applied only on a fresh start; after recreation, only
        // the last fragment name is restored.
        if (savedInstanceState == null) {
            String loyaltyMessageType = getIntent().getStringExtra(LOYALTY_MESSAGE_TYPE);
            if (loyaltyMessageType != null) {
                // Any type other than List, Number or Text, as mapped by fromString, shows the
                // "None" chooser.
                switch (LoyaltyMessageController.LoyaltyMessageType.Companion.fromString(loyaltyMessageType)) {
                    case List:
                        showFragmentEnableBack(new ListLoyaltyMessageChooserFragment(),
                            "ListLoyaltyMessageChooserFragment");
                        break;
                    case Number:
                        showFragmentEnableBack(new NumberLoyaltyMessageChooserFragment(),
                            NumberLoyaltyMessageChooserFragment.TAG);
                        break;
                    case Text:
                        showFragmentEnableBack(new TextLoyaltyMessageChooserFragment(),
                            TextLoyaltyMessageChooserFragment.TAG);
                        break;
                    default:
                        showFragmentEnableBack(new NoneLoyaltyMessageChooserFragment(),
                            NoneLoyaltyMessageChooserFragment.TAG);
                        break;
                }
            } else if (TextUtils.isEmpty(getIntent().getAction())) {
                handleOrderTimeOut();
            }
        } else {
            currentFragmentName = savedInstanceState.getString(CURRENT_FRAGMENT_NAME);
        }

        // Section changes are delivered on the main thread because setCurrentSection writes a
        // field that onBackPressed reads. Errors go to handleError, which discards them.
        sectionDisposables.add(navigationController.getCurrentSectionObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::setCurrentSection, MainActivity::handleError, Functions.EMPTY_ACTION));
    }

    /**
     * Stream error handler for the section subscription; the throwable is dropped without logging.
     */
    public static void handleError(Throwable throwable) {
        ignoreError(throwable);
    }

    private static void ignoreError(Throwable e) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposed before unregistering so no section update reaches an activity the controller no
        // longer holds.
        sectionDisposables.dispose();
        navigationController.unregisterMainActivity();
    }

    @Override
    public void onFragmentChanged(Fragment fragment) {
        super.onFragmentChanged(fragment);
        // Only the simple class name is kept; it is what onSaveInstanceState writes to the bundle.
        currentFragmentName = fragment.getClass().getSimpleName();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the new intent the one onStart reads later. Because processIntentAction
        // clears its action here, that later onStart pass returns false and push data is not
        // processed twice.
        setIntent(intent);

        // Intent and push data are handled only while the context provider reports a current
        // activity.
        if (contextProvider.getCurrentActivity() != null) {
            processIntentAction(intent);
            mPushService.processPush(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The home button opens the drawer when the action bar is in drawer mode and otherwise
            // acts as back.
            if (ActionBarUtilsKt.shouldUseHomeButton(this)) {
                getDrawerLayout().openDrawer(GravityCompat.START);
            } else {
                popBackStack();
            }
            return true;
        }

        if (id == R.id.main_menu_more) {
            // Returning false leaves this item unconsumed so another handler can act on it.
            return false;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume retries tracking items that failed earlier and lets the alert manager
        // reattach a waiting dialog to this activity.
        mTrackingService.retryFailedItems();
        alertManager.resumeWaitingDialog(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(CURRENT_FRAGMENT_NAME, currentFragmentName);
    }

    @Override
    public void onStart() {
        super.onStart();

        disposables = new CompositeDisposable();

        // Push data in the start intent is processed only when a recognised action was handled.
        if (processIntentAction(getIntent())) {
            mPushService.processPush(getIntent());
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        disposables.dispose();
    }

    /**
     * A call-back for activities to register to receive {@link BackButtonListener#onBackPressed()}.
     *
     * @param listener the listener needs to be registered.
     */
    @Override
    public void register(BackButtonListener listener) {
        // Only one listener is held; a new registration replaces the previous one.
        mBackButtonListener = listener;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    @Override
    public void showFragmentForMenu(MenuOption pOption, boolean pClearBackstack) {
        switch (pOption) {
            case Films:
                navigationController.showMovieList();
                break;
            case Cinemas:
                navigationController.showCinemaList();
                break;
            case FoodAndDrink:
                navigationController.showFoodWizard();
                break;
            case Basket:
                navigationController.showStateForBasket();
                break;
            case Login:
                break;
            default:
                super.showFragmentForMenu(pOption, pClearBackstack);
        }
    }

    public void showHome(Boolean pHomeAsUp) {
        showFragmentForMenu(MenuOption.Home, pHomeAsUp);
    }

    /**
     * Starts a fresh order for the film, filling in customer details from the user settings, and
     * marks Films as the selected menu option. It then posts navigation to the ticketing wizard to
     * this thread's Handler, so it runs after the current work finishes. The parameter shadows the
     * injected navigationController field.
     */
    public void showMovieCinemas(String filmId, OrderState pOrderState, UserSettings pUserSettings,
                                 final NavigationController navigationController) {

        pOrderState.createNewOrder(loyaltyService.isMemberLoggedIn())
            .populateCustomerDetails(pUserSettings);
        pOrderState.setFilmId(filmId);
        vistaApplication.setSelectedMenuOption(MenuOption.Films);

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Member login state is read again when the runnable runs, not reused from the
                // order creation above.
                navigationController.showTicketingWizardWithFilmId(
                    filmId,
                    loyaltyService.isMemberLoggedIn());
            }
        });
    }

    /**
     * Reverse of {@link #register(BackButtonListener)}, to unregister the listener.
     *
     * @param listener the listener needs to be unregistered.
     */
    @Override
    public void unregister(BackButtonListener listener) {
        // The listener is cleared only when it is the registered one, so a stale unregister cannot
        // remove a newer listener.
        if (mBackButtonListener == listener) {
            mBackButtonListener = null;
        }
    }
}
