/*
 * Records push-notification activity for the current loyalty member and sends it through
 * LoyaltyService. Each track call builds one MemberActivity with a status, ids parsed from
 * strings, UTC and local times and a text, then sends it asynchronously. A failed send stores the
 * batch in MemberActivityStorage; retryFailedItems takes everything stored, clears the storage and
 * sends it again. The storage also holds a local purchase count and two feedback/reminder flags
 * that this class reads and writes directly.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.db.loyalty.MemberActivityStorage;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushConst;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackingSource;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import unnamed.MemberActivity;
import io.reactivex.internal.observers.CallbackCompletableObserver;

public class TrackingServiceImpl implements TrackingService {

    /**
     * Written to MemberActivity.Status: success for received, opened and success events, and error
     * for trackError and trackMessageFailed.
     */
    private static final String STATUS_SUCCESS = "OK";
    private static final String STATUS_WARNING = "Warning";
    private static final String STATUS_ERROR = "ERROR";

    private LoyaltyService mLoyaltyService;
    private VistaApplication mApplication;
    private MemberActivityStorage mActivityStorage;

    @Inject
    public TrackingServiceImpl(LoyaltyService loyaltyService,
                               VistaApplication application,
                               MemberActivityStorage activityStorage,
                               BusInterface bus) {
        mLoyaltyService = loyaltyService;
        mApplication = application;
        mActivityStorage = activityStorage;

        bus.register(this);
    }

    /**
     * Completion callback for trackMemberActivities; a successful send needs no further action.
     */
    private static void doNothing() {

    }

    /**
     * Returns null for null, empty or non-numeric text. For example, "42" gives 42 and "4x" gives
     * null, so an absent notification id stays null.
     */
    private Integer getNullableNumber(String text) {
        Integer number = null;
        try {
            if (text != null && text.length() != 0) {
                number = Integer.parseInt(text);
            }
        } catch (NumberFormatException e) {
            // not a number, keep null
        }
        return number;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for non-numeric text, so
     * both give 0.
     */
    private int getNumber(String text) {
        int number = 0;
        try {
            number = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // not a number, keep 0
        }
        return number;
    }

    @Override
    public int getPurchaseSuccesses() {
        return mActivityStorage.getPurchaseCount();
    }

    /**
     * Null or empty lists are ignored. Copying into a HashSet collapses entries that are equal to
     * each other before they are stored.
     */
    public void onAddMemberActivityNetworkFailure(List<MemberActivity> activities) {
        if (activities != null && !activities.isEmpty()) {
            mActivityStorage.addActivities(new HashSet<>(activities));
        }
    }

    /**
     * The throwable is dropped; only the activities are kept so they can be retried.
     */
    private void onTrackMemberActivitiesError(List<MemberActivity> activities, Throwable e) {
        // track after the fact incase of network issues
        onAddMemberActivityNetworkFailure(activities);
    }

    @Override
    public void retryFailedItems() {
        // Storage is cleared before resending. Activities that fail again come back through the
        // error path instead of being left behind as duplicates, and activities sent successfully
        // are not stored again.
        Set<MemberActivity> memberActivities = mActivityStorage.getMemberActivities();
        mActivityStorage.removeAllActivities();
        if (memberActivities != null && !memberActivities.isEmpty()) {
            trackMemberActivities(new ArrayList<>(memberActivities));
        }
    }

    @Override
    public void setShouldAskForFeedback(boolean shouldAsk) {
        mActivityStorage.setShouldAskForFeedback(shouldAsk);
    }

    @Override
    public void setShouldShowReminder(boolean shouldShow) {
        mActivityStorage.setShouldShowReminder(shouldShow);
    }

    @Override
    public boolean shouldAskForFeedback() {
        return mActivityStorage.shouldAskForFeedback();
    }

    @Override
    public boolean shouldShowReminder() {
        return mActivityStorage.shouldShowReminder();
    }

    /**
     * Sends a single activity right away; the member id is read from LoyaltyService on every call.
     */
    private void track(Integer notificationId, int messageId, String status, String type, String action, String actionArg, String text) {
        MemberActivity ma = new MemberActivity();
        ma.MembershipId = mLoyaltyService.getCurrentLoyaltyMemberId();
        ma.ActivityTimeUtc = new DateTime(DateTimeZone.UTC);
        ma.ActivityTimeLocal = new DateTime();
        ma.NotificationId = notificationId;
        ma.MessageId = messageId;
        ma.Status = status;
        ma.Text = text;
        // The action is lowercased, for example "OpenUrl" becomes "openurl", and a null action
        // becomes "".
        ma.Action = action == null ? "" : action.toLowerCase();
        ma.ActionArg = actionArg;
        ma.Source = type;
        List<MemberActivity> activities = new ArrayList<>();
        activities.add(ma);
        trackMemberActivities(activities);
    }

    @Override
    public void trackError(TrackingSource source, String action, String actionArg) {
        // A null source means nothing is recorded; every public track method applies this guard.
        if (source == null) {
            return;
        }

        // Both ids come from the source, and the text is looked up in PushConst by action.
        track(getNullableNumber(source.notificationId),
                getNumber(source.messageId),
                STATUS_ERROR,
                source.type,
                action,
                actionArg,
                PushConst.getFailureString(action));
    }

    @Override
    public void trackMessageFailed(String messageId, TrackingSource source) {
        if (source == null) {
            return;
        }

        // The message id comes from the argument, not from source.messageId.
        track(getNullableNumber(source.notificationId),
                getNumber(messageId),
                STATUS_ERROR,
                source.type,
                null,
                null,
                "Message Not Found");
    }

    @Override
    public void trackMessageOpened(String messageId, TrackingSource source) {
        if (source == null) {
            return;
        }

        track(getNullableNumber(source.notificationId),
                getNumber(messageId),
                STATUS_SUCCESS,
                source.type,
                null,
                null,
                "Message Opened");
    }

    /**
     * Asynchronous: on failure this same list is stored for retryFailedItems.
     */
    private void trackMemberActivities(List<MemberActivity> activities) {
        mLoyaltyService
                .trackMemberActivities(activities)
                .subscribe(new CallbackCompletableObserver(
                        throwable -> this.onTrackMemberActivitiesError(activities, throwable),
                        TrackingServiceImpl::doNothing));
    }

    @Override
    public void trackPurchaseSucceeded() {
        // Kept only in local storage and never sent as a member activity.
        mActivityStorage.incrementPurchaseCount();
    }

    @Override
    public void trackReceived(TrackingSource source, String action, String actionArg) {
        if (source == null) {
            return;
        }

        track(getNullableNumber(source.notificationId),
                getNumber(source.messageId),
                STATUS_SUCCESS,
                source.type,
                action,
                actionArg,
                PushConst.getReceivedString(action));
    }

    @Override
    public void trackSuccess(TrackingSource source, String action, String actionArg) {
        if (source == null) {
            return;
        }

        track(
                getNullableNumber(source.notificationId),
                getNumber(source.messageId),
                STATUS_SUCCESS,
                source.type,
                action,
                actionArg, PushConst.getSuccessString(action));

    }
}
