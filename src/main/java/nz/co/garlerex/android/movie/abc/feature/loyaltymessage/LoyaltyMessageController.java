/*
 * Drives the loyalty-message screens: it caches the latest loyalty data from the repository, opens
 * a chooser fragment that matches a message's response type, marks unread messages as read, and
 * sends the user's reply. init() subscribes to the repository, and each emission replaces the
 * cached data and refreshes the attached content fragment; dispose() cancels that subscription.
 * showResponseChooser must run before respond, because respond reads the selected message. A
 * chooser must also be set through setCurrentChooser first, because the reply's progress and error
 * handlers call it without a null check. Handlers are small Function1 classes passed to the RxJava
 * subscriptions through the static entry points.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltymessage;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.TrackingService;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository;
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.chooser.BaseMessageChooserFragment;
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.chooser.ListLoyaltyMessageChooserFragment;
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.chooser.NoneLoyaltyMessageChooserFragment;
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.chooser.NumberLoyaltyMessageChooserFragment;
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.chooser.TextLoyaltyMessageChooserFragment;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.NotificationUpdater;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PendingNotificationStorage;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackingSource;

import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.completable.CompletablePeek;
import unnamed.DispatchingCallback;
import io.reactivex.disposables.Disposable;
import unnamed.InitRunnable;
import kotlin.enums.EnumEntriesKt;
import io.reactivex.Completable;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function1;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import unnamed.LoyaltyMessage;
import unnamed.DispatchingConsumer;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.LoyaltyMessageResponse;

public final class LoyaltyMessageController {
    private final LoyaltyRepository loyaltyRepository;
    private final LoyaltyService loyaltyService;
    private final NavigationController navigationController;
    private final PendingNotificationStorage mPendingNotificationStorage;
    private final NotificationUpdater mNotificationUpdater;
    private final TrackingService mTrackingService;
    /**
     * Holds only the repository subscription made in init(); the mark-read and reply subscriptions
     * are not added here, so dispose() does not reach them.
     */
    private final CompositeDisposable disposables;
    /**
     * Set through setLoyaltyMessageContentFragment and nulled by
     * clearLoyaltyMessageContentFragment; while it is null, refreshLoyaltyData only caches the
     * data.
     */
    private LoyaltyMessageContentFragment mLoyaltyMessageContentFragment;
    /**
     * The reply's progress handler, error handler and completion step all call this without a null
     * check, so it must be set before respond() subscribes.
     */
    private BaseMessageChooserFragment mCurrentChooser;
    /**
     * Latest repository emission, or null before the first one; getMessages reads from it.
     */
    private LoyaltyRepository.LoyaltyData mCurrentLoyaltyData;
    /**
     * Reply last built by respond(); kept so the completion step can pick its toast from
     * MessageData.
     */
    private LoyaltyMessageResponse mResponse;
    /**
     * Message last passed to showResponseChooser; respond() builds the reply from it and throws a
     * NullPointerException if no message has been chosen yet.
     */
    private LoyaltyMessage selectedMessage;

    private static final void showResponseChooserEmpty() {
    }

    /**
     * Every dependency is checked for null, and registration with the bus comes last, after all
     * fields are assigned.
     */
    @Inject
    public LoyaltyMessageController(NavigationController navigationController, PendingNotificationStorage storage, NotificationUpdater updater, BusInterface bus, TrackingService trackingService, LoyaltyRepository loyaltyRepository, LoyaltyService loyaltyService) {
        super();
        Intrinsics.checkNotNullParameter(navigationController, "navigationController");
        Intrinsics.checkNotNullParameter(storage, "mPendingNotificationStorage");
        Intrinsics.checkNotNullParameter(updater, "mNotificationUpdater");
        Intrinsics.checkNotNullParameter(bus, "bus");
        Intrinsics.checkNotNullParameter(trackingService, "mTrackingService");
        Intrinsics.checkNotNullParameter(loyaltyRepository, "loyaltyRepository");
        Intrinsics.checkNotNullParameter(loyaltyService, "loyaltyService");
        this.navigationController = navigationController;
        this.mPendingNotificationStorage = storage;
        this.mNotificationUpdater = updater;
        this.mTrackingService = trackingService;
        this.loyaltyRepository = loyaltyRepository;
        this.loyaltyService = loyaltyService;
        this.disposables = new CompositeDisposable();
        bus.register(this);
    }

    private final void openDetails(BaseMessageChooserFragment fragment, FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fm, "getSupportFragmentManager(...)");
        // The chooser replaces whatever is in the main content frame.
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.activity_main_content_frame, fragment);
        // Adding the transaction to the back stack lets Back return to the screen that was showing
        // before.
        transaction.addToBackStack(null);
        transaction.commit();
        // Runs the commit immediately instead of on a later main-thread pass, so the chooser is
        // attached before showResponseChooser continues.
        fm.executePendingTransactions();
    }

    private final void refreshLoyaltyData(LoyaltyRepository.LoyaltyData loyaltyData) {
        // The data is stored before the refresh, so a fragment that reads back through getMessages
        // sees the new messages.
        this.mCurrentLoyaltyData = loyaltyData;
        LoyaltyMessageContentFragment loyaltyMessageContentFragment = this.mLoyaltyMessageContentFragment;
        if (loyaltyMessageContentFragment != null) {
            Intrinsics.checkNotNull(loyaltyMessageContentFragment);
            loyaltyMessageContentFragment.refreshMessageList();
        }
    }

    public final void init() {
        CompositeDisposable disposables = this.disposables;
        // Each call adds another subscription. Because clear() leaves the container usable, init()
        // can subscribe again after dispose(). Emissions go to InitDataHandler and errors go to
        // InitErrorHandler.
        disposables.add(this.loyaltyRepository.getLoyaltyDataObservable().subscribe(new DispatchingCallback(new InitDataHandler(), 28), new DispatchingCallback(InitErrorHandler.INSTANCE, 29), Functions.EMPTY_ACTION));
    }

    public final void dispose() {
        this.disposables.clear();
    }

    /**
     * Returns null, not an empty array, until the repository has emitted data.
     */
    public final LoyaltyMessage[] getMessages() {
        LoyaltyMessage[] messageArray = null;
        LoyaltyRepository.LoyaltyData loyaltyData = this.mCurrentLoyaltyData;
        if (loyaltyData != null) {
            Intrinsics.checkNotNull(loyaltyData);
            messageArray = loyaltyData.getMessages();
        }
        return messageArray;
    }

    public final LoyaltyMessage getSelectedMessage() {
        return this.selectedMessage;
    }

    private final void clearNotificationForMessageIfAny(LoyaltyMessage message) {
        // remove reports whether a pending notification existed for this id, and the notification
        // display is updated only in that case. For example, opening a message with no pending
        // notification leaves the display untouched.
        if (this.mPendingNotificationStorage.remove(message.MessageId)) {
            this.mNotificationUpdater.update();
        }
    }

    public final void setLoyaltyMessageContentFragment(LoyaltyMessageContentFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.mLoyaltyMessageContentFragment = fragment;
    }

    public final void clearLoyaltyMessageContentFragment() {
        this.mLoyaltyMessageContentFragment = null;
    }

    /**
     * Attributes the opening to the message itself. parent is checked for null here, so this path
     * always opens a chooser fragment rather than falling back to the navigation controller.
     */
    public final void showResponseChooser(LoyaltyMessage message, FragmentActivity parent) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(parent, "parent");
        TrackingSource trackingSource = TrackingSource.message(message.MessageId);
        Intrinsics.checkNotNullExpressionValue(trackingSource, "message(...)");
        showResponseChooser(message, trackingSource, parent);
    }

    /**
     * Order matters: the notification is cleared and selectedMessage is set before fromString,
     * which throws IllegalArgumentException for a null or unknown ResponseDataType. In that case
     * tracking, navigation and the mark-read call are all skipped. parent may be null on this
     * overload.
     */
    @SuppressLint({"CheckResult"})
    public final void showResponseChooser(LoyaltyMessage message, TrackingSource trackingSource, FragmentActivity parent) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(trackingSource, "source");
        clearNotificationForMessageIfAny(message);
        this.selectedMessage = message;
        LoyaltyMessageType messageType = LoyaltyMessageType.Companion.fromString(message.ResponseDataType);
        // Reads selectedMessage, which was set to message two steps earlier.
        this.mTrackingService.trackMessageOpened(this.selectedMessage.MessageId, trackingSource);
        // Without an activity the navigation controller shows the message instead
        switch (messageType) {
            case None:
                if (parent != null) {
                    openDetails(new NoneLoyaltyMessageChooserFragment(), parent);
                } else {
                    this.navigationController.showLoyaltyMessage(messageType);
                }
                break;
            case List:
                if (parent != null) {
                    openDetails(new ListLoyaltyMessageChooserFragment(), parent);
                } else {
                    this.navigationController.showLoyaltyMessage(messageType);
                }
                break;
            case Number:
                if (parent != null) {
                    openDetails(new NumberLoyaltyMessageChooserFragment(), parent);
                } else {
                    this.navigationController.showLoyaltyMessage(messageType);
                }
                break;
            case Text:
                if (parent != null) {
                    openDetails(new TextLoyaltyMessageChooserFragment(), parent);
                } else {
                    this.navigationController.showLoyaltyMessage(messageType);
                }
                break;
            default:
                break;
        }
        // Only unread messages are marked, so a message that already has a read date makes no
        // service call. The subscription is not kept, and errors go to MarkReadErrorHandler.
        if (message.MessageReadDate == null) {
            Completable completable = this.loyaltyService.markMessageAsRead(message);
            Action completeAction = LoyaltyMessageController::callMarkReadComplete;
            DispatchingConsumer errorConsumer = new DispatchingConsumer(MarkReadErrorHandler.INSTANCE, 0);
            completable.getClass();
            completable.subscribe(new CallbackCompletableObserver(errorConsumer, completeAction));
        }
    }

    @SuppressLint({"CheckResult"})
    public final void respond(String responseData) {
        Intrinsics.checkNotNullParameter(responseData, "value");
        this.mResponse = new LoyaltyMessageResponse();
        LoyaltyMessageResponse idResponse = this.mResponse;
        Intrinsics.checkNotNull(idResponse);
        // The id is held as a string and converted here. For example, "42" becomes 42, while a
        // non-numeric id throws NumberFormatException before anything is sent.
        idResponse.MessageId = Integer.parseInt(this.selectedMessage.MessageId);
        LoyaltyMessageResponse dataResponse = this.mResponse;
        Intrinsics.checkNotNull(dataResponse);
        dataResponse.MessageData = responseData;
        LoyaltyMessageResponse recognitionResponse = this.mResponse;
        Intrinsics.checkNotNull(recognitionResponse);
        // RecognitionId is copied unchanged from the selected message alongside the id and data.
        recognitionResponse.RecognitionId = this.selectedMessage.RecognitionId;
        Completable completable = this.loyaltyRepository.replyToLoyaltyMessage(this.mResponse);
        DispatchingConsumer subscribeConsumer = new DispatchingConsumer(new RespondProgressHandler(), 1);
        Consumer bufferFactory = Functions.emptyConsumer();
        Action clock = Functions.EMPTY_ACTION;
        completable.getClass();
        // The peek wrapper runs RespondProgressHandler when the request is subscribed, which shows
        // the chooser's progress; all the other hooks are no-ops.
        Completable peekingCompletable = new CompletablePeek(completable, subscribeConsumer, bufferFactory, clock, clock, clock, clock);
        InitRunnable initRunnable = new InitRunnable(this, 10);
        DispatchingConsumer errorConsumer = new DispatchingConsumer(new RespondErrorHandler(), 2);
        // Errors go to RespondErrorHandler. The subscription is not stored, so dispose() does not
        // cancel a reply that is still in flight.
        peekingCompletable.subscribe(new CallbackCompletableObserver(errorConsumer, initRunnable));
    }

    public final void clearCurrentChooser() {
    }

    /**
     * Keeps the reference until it is replaced, and the reply handlers use whichever chooser was
     * set last.
     */
    public final void setCurrentChooser(BaseMessageChooserFragment mCurrentChooser) {
        Intrinsics.checkNotNullParameter(mCurrentChooser, "currentChooser");
        this.mCurrentChooser = mCurrentChooser;
    }

    // Static entry points invoked by the dispatching callbacks handed to the subscriptions
    public static void callRespondSubscribeHandler(Function1 function, Object value) {
        respond$lambda$8(function, value);
    }

    public static void callMarkReadErrorHandler(Function1 function, Object value) {
        showResponseChooser$lambda$7(function, value);
    }

    public static void callRespondComplete(LoyaltyMessageController loyaltyMessageController) {
        respond$lambda$9(loyaltyMessageController);
    }

    public static void callInitErrorHandler(Function1 function, Object value) {
        init$lambda$1(function, value);
    }

    public static void callMarkReadComplete() {
        showResponseChooserEmpty();
    }

    public static void callRespondErrorHandler(Function1 function, Object value) {
        respond$lambda$10(function, value);
    }

    public static void callInitDataHandler(Function1 function, Object value) {
        init$lambda$0(function, value);
    }

    /**
     * These helpers pass the value to the given handler unchanged.
     */
    private static final void init$lambda$0(Function1 function, Object value) {
        function.invoke(value);
    }

    private static final void init$lambda$1(Function1 function, Object value) {
        function.invoke(value);
    }

    private static final void respond$lambda$10(Function1 function, Object value) {
        function.invoke(value);
    }

    /**
     * Completion step for a reply. It hides progress with 0, where the error path passes the retry
     * label instead, then pops the chooser screen and shows a toast. An empty or null MessageData
     * gives the "deleted" toast, as respond("") does; anything else gives "replied".
     */
    private static final void respond$lambda$9(LoyaltyMessageController controller) {
        controller.mCurrentChooser.hideProgress(0);
        controller.navigationController.popFragment();
        controller.navigationController.showToast(TextUtils.isEmpty(controller.mResponse.MessageData) ? R.string.loyalty_messages_response_deleted : R.string.loyalty_messages_response_replied);
    }

    private static final void respond$lambda$8(Function1 function, Object value) {
        function.invoke(value);
    }

    private static final void showResponseChooser$lambda$7(Function1 function, Object value) {
        function.invoke(value);
    }

    /**
     * An inner class, so it can reach the controller and route each emission into
     * refreshLoyaltyData.
     */
    private final class InitDataHandler extends Lambda implements Function1 {
        InitDataHandler() {
            super(1);
        }

        /**
         * The untyped invoke casts the argument and returns Unit as Function1 requires, while the
         * typed overload does the work; the other handler classes follow the same pattern.
         */
        @Override
        public Object invoke(Object p1) {
            invoke((LoyaltyRepository.LoyaltyData) p1);
            return Unit.INSTANCE;
        }

        public final void invoke(LoyaltyRepository.LoyaltyData loyaltyData) {
            refreshLoyaltyData(loyaltyData);
        }
    }

    private static final class InitErrorHandler extends Lambda implements Function1 {
        /**
         * A shared singleton is enough because the handler captures no controller state.
         */
        public static final InitErrorHandler INSTANCE = new InitErrorHandler();

        InitErrorHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            invoke((Throwable) p1);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable th) {
        }
    }

    /**
     * Runs when the reply request is subscribed, before any result arrives.
     */
    private final class RespondProgressHandler extends Lambda implements Function1 {
        RespondProgressHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            invoke((Disposable) p1);
            return Unit.INSTANCE;
        }

        public final void invoke(Disposable disposable) {
            mCurrentChooser.showProgress();
        }
    }

    private final class RespondErrorHandler extends Lambda implements Function1 {
        RespondErrorHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            invoke((Throwable) p1);
            return Unit.INSTANCE;
        }

        /**
         * On failure the chooser swaps its progress for the retry label and an alert is shown;
         * unlike the success path, the chooser is not popped.
         */
        public final void invoke(Throwable th) {
            mCurrentChooser.hideProgress(R.string.label_retry);
            navigationController.showCroutonAlert(R.string.loyalty_messages_response_error);
        }
    }

    private static final class MarkReadErrorHandler extends Lambda implements Function1 {
        /**
         * A shared singleton, since it captures no controller state.
         */
        public static final MarkReadErrorHandler INSTANCE = new MarkReadErrorHandler();

        MarkReadErrorHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            invoke((Throwable) p1);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable th) {
        }
    }

    /**
     * Response types a message can ask for; each constant's mText is what fromString compares
     * against a message's ResponseDataType.
     */
    public enum LoyaltyMessageType {
        None("None"),
        List("List"),
        Number("Number"),
        Text("Text");

        /**
         * Built once from values() and returned by getEntries().
         */
        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
        public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
        private final String mText;

        private LoyaltyMessageType(String text) {
            this.mText = text;
        }

        public static EnumEntries getEntries() {
            return entries;
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker constructorMarker) {
                this();
            }

            /**
             * Compares the text against each constant in turn, ignoring case, so "number" and
             * "NUMBER" both give Number. A null or unmatched text throws IllegalArgumentException
             * instead of returning a default.
             */
            public final LoyaltyMessageType fromString(String text) {
                if (text != null) {
                    for (LoyaltyMessageType type : LoyaltyMessageType.values()) {
                        if (text.equalsIgnoreCase(type.mText)) {
                            return type;
                        }
                    }
                }
                throw new IllegalArgumentException("No constant with text " + text + " found");
            }
        }
    }
}
