/*
 * Declares the app-wide navigation contract: showing screens, wizards, dialogs, alerts and web
 * pages, and tracking the current top-level section. The MainActivity is attached with
 * registerMainActivity, read back with getMainActivity and detached with unregisterMainActivity.
 * Flows that produce an outcome return an RxJava Single, Maybe or Completable instead of a
 * callback, and showExperienceRatingPage instead reports through ActivityCallback.
 */
package nz.co.garlerex.android.movie.abc.feature.application;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginMode;
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.LoyaltyMessageController;
import nz.co.garlerex.android.movie.abc.feature.payments.braintree.BraintreeToken;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsParams;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackingSource;
import nz.co.garlerex.android.movie.abc.feature.utils.input.ModalTextEntryModel;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Customer;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment;

import com.google.zxing.BarcodeFormat;
import io.reactivex.Completable;
import net.openid.appauth.AuthorizationRequest;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface NavigationController {

    /**
     * Show the system notification settings page.
     */
    void gotoSystemNotificationSettings();

    /**
     * Top-level sections; setCurrentSection sets one and getCurrentSectionObservable exposes
     * changes as a stream.
     */
    enum Type {
        HOME,
        MOVIES,
        CINEMAS,
        FOOD,
        MESSAGES,
        LOYALTY,
        LOGIN,
        BARCODE,
        FEEDBACK,
        WALLET
    }

    void showHome();

    void showFeedback();

    void showLogin();

    /**
     * Overload that lets the caller choose the login mode instead of the default.
     */
    void showLogin( LoyaltyLoginMode mode );

    void showLoginTopLevel();

    /**
     * Display the filters settings
     */
    void showFilterSettings( FilterPageType arrayType );

    /**
     * Overload whose goToRoot flag selects whether the filter screen opens at its root.
     */
    void showFilterSettings( FilterPageType arrayType, boolean goToRoot );

    void showBookingDetails( String bookingId );

    /**
     * Overload whose flags mark a booking opened from history and whether to show the reward
     * upgrade completion.
     */
    void showBookingDetails( String bookingId, boolean bookingFromHistory, boolean showRewardUpgradeComplete );

    void showDefaultPage(State targetState);

    /**
     * popFragment and pushFragment manage the back stack; the tag passed to pushFragment labels
     * the pushed fragment.
     */
    void popFragment();

    void pushFragment(VistaContentFragment fragment, String tag);

    /**
     * Sets the current section of the app.
     *
     * @param type section type
     */
    void setCurrentSection(Type type);

    /**
     * Pairs with unregisterMainActivity, and getMainActivity returns the registered instance.
     */
    void registerMainActivity( MainActivity app );

    Observable<Type> getCurrentSectionObservable();

    MainActivity getMainActivity();

    void unregisterMainActivity();

    /**
     * A progress dialog is shown with either an int id or a message string, and hideProgressDialog
     * dismisses it.
     */
    void showProgressDialog( int id );

    void showProgressDialog( String message );

    void hideProgressDialog();

    void showDialog( Dialog dialog );

    /**
     * Deprecated; showCroutonAlert offers the same int and String message forms.
     */
    @Deprecated
    void showToast( int message );

    void showMovieList();

    /**
     * Shows wizard using ho-code for finding details
     */
    void showTicketingWizardWithFilmHoCode(String filmHoCode, boolean isReleasedFilm);

    /**
     * Shows wizard using id of film for finding details
     */
    void showTicketingWizardWithFilmId(String filmId, boolean isReleasedFilm);

    /**
     * Shows wizard using id of film for finding details
     */
    void showTicketingWizardWithFilmIdFromHomepage(String filmID, boolean isReleasedFilm);

    /**
     * Shows wizard using id of film for finding details
     */
    void showTicketingWizardWithFilmIdFromWatchList(String filmID, boolean isReleasedFilm);

    void showWebView( String url, boolean keepShowing );

    void showTicketSelection();

    void showSeatMap();

    /**
     * Shows Concession Wizard
     */
    void showFoodWizard();

    void showConcessionGridFromExistingBooking();

    void showCardWallet();

    void showPurchases( boolean show );

    /**
     * Raw Single whose emitted type is not declared; isPaymentPage is a boxed Boolean and so can
     * be null.
     */
    @NonNull
    Single showWebPayment(String resourcePath, Boolean isPaymentPage );

    void showStateForBasket();

    /**
     * Same signature as ActivityCallback.onActivityCompleted, taking an integer result code.
     */
    void onActivityCompleted(int intentResultCode);

    void showLoyaltyMember();

    void showLoyaltyMessage(LoyaltyMessageController.LoyaltyMessageType type);

    /**
     * Goto system play store for application
     */
    void openPlayStore( @Nullable String androidId, @NonNull Context context );

    void showExternalBrowser(String targetUrl);

    /**
     * Get help for the booking the user has chosen.
     */
    @NonNull
    Completable showGetHelp(Booking booking);

    void showEditCustomerDetail();

    /**
     * Show the member barcode view for the requested barcode type
     */
    void showMemberBarcode(String customerSessionId, BarcodeFormat barcodeType);

    /**
     * Show refund view
     */
    @NonNull
    Completable showRefund( Booking booking );

    void handleOrderTimeOut();

    void showSwapSeats( Booking booking );

    /**
     * Nullable scan Uri, which cleanScanUri clears.
     */
    @Nullable
    Uri getScanUri();

    void cleanScanUri();

    /**
     * Callback given to showExperienceRatingPage to receive the integer result code.
     */
    interface ActivityCallback {
        void onActivityCompleted(int intentResultCode);
    }

    void showDestinationWebPage(String resourcePath, TrackingSource source);

    /**
     * Emits the text the user enters in the modal described by the model.
     */
    @NonNull
    Single<String> showTextEntry(ModalTextEntryModel model);

    void showInvitationPopup(@NonNull final String url, @Nullable Activity parentContext);

    void showRewardDetails(@NonNull final String rewardId);

    void showExperienceRatingPage(String resourcePath, ActivityCallback callback);
    void showMovieRatingPage(String bookingId);
    void showCroutonAlert(String errorMessage);
    void showCroutonAlert(int message);
    void showTerritorySelection();

    /**
     * Raw Single; customerId may be null, while the token, order id, default flag and customer are
     * always passed.
     */
    @NonNull
    Single showBraintreeDropInUi(BraintreeToken token,
            String orderId, boolean makeDefault, Customer customer, @Nullable String customerId);

    /**
     * Takes an AppAuth AuthorizationRequest and returns a raw Single.
     */
    @NonNull
    Single showAppAuth(AuthorizationRequest config);

    /**
     * Raw Single whose emitted type is not declared.
     */
    @NonNull
    Single showCreditCardScanner();

    /**
     * Show the barcode scanner view.
     */
    @NonNull
    Single<String> showBarcodeScanner();

    /**
     * A Maybe can complete without emitting a value, as well as emit one or fail.
     */
    @NonNull
    Maybe showQantasSlider(QantasPointsParams params);

    void showCinemaList();

}
