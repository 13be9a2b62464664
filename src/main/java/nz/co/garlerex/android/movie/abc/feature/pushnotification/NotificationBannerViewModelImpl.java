/*
 * Turns incoming push payloads into PendingNotification banners and emits them on a PublishSubject
 * returned by getShowNotificationBanner. applicationReceivedPush branches on the payload's action.
 * Booking updates trigger a booking fetch and show no banner. Help pushes with a body reset the
 * help repository and show a fixed accepted message. Every other action shows a banner built
 * straight from the payload. Airship pushes take their body from a different key, and device
 * tokens are passed to the push service.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import com.google.inject.Inject;

import java.util.Map;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.db.BookingStorage;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpRepository;
import nz.co.garlerex.android.movie.mobileApi.json.Json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import timber.log.Timber;

public final class NotificationBannerViewModelImpl implements NotificationBannerViewModel {
    private final PushService pushService;
    /**
     * A PublishSubject does not replay, so a banner reaches only observers already subscribed when
     * it is emitted.
     */
    private final PublishSubject showNotificationBannerPS;
    private final GetHelpRepository getHelpRepository;
    private final BookingsRepository bookingsRepository;
    private final BookingStorage bookingStorage;
    private final LoyaltyService loyaltyService;
    private final StringResources stringResources;

    /**
     * Instantiates a new notification viewmodel.
     *
     * @param pushService           the push service
     * @param getHelpRepository     the get help repository
     * @param bookingsRepository    the bookings repository
     * @param bookingStorage        the booking storage
     * @param loyaltyService        the loyalty service
     * @param stringResources       the string resources
     */
    @Inject
    public NotificationBannerViewModelImpl(PushService pushService,
                                           GetHelpRepository getHelpRepository,
                                           BookingsRepository bookingsRepository,
                                           BookingStorage bookingStorage,
                                           LoyaltyService loyaltyService,
                                           StringResources stringResources) {
        this.pushService = pushService;
        this.getHelpRepository = getHelpRepository;
        this.bookingsRepository = bookingsRepository;
        this.bookingStorage = bookingStorage;
        this.loyaltyService = loyaltyService;
        this.stringResources = stringResources;

        this.showNotificationBannerPS = PublishSubject.create();
    }

    /**
     * Is called when the app receives a push.
     */
    @Override
    public void applicationReceivedPush(Map<String, String> pushPayload) {
        Timber.d("Message pushPayload payload: " + pushPayload);

        // The payload map must be non-null, and the action string comes from its "action" key.
        PushConst.ActionType actionType = PushConst.getActionType(pushPayload.get("action"));
        if (actionType == PushConst.ActionType.BookingUpdated) {
            // "actionarg" holds JSON. Its three components are read in order as booking id,
            // session id and communication id.
            BookingPushNotificationPayload bookingPush = Json.parse(pushPayload.get("actionarg"), BookingPushNotificationPayload.class);
            String bookingId = bookingPush.component1();
            String sessionId = bookingPush.component2();
            String communicationId = bookingPush.component3();
            // The communication id replaces the booking id only when it is non-empty and no
            // booking details are stored for the booking id. For example, booking id B1 with
            // nothing stored and communication id C9 fetches C9, while a stored B1 keeps B1.
            if (communicationId != null && !communicationId.equals("") && null == bookingStorage.loadBookingDetailsForId(bookingId)) {
                bookingId = communicationId;
            }
            // This branch shows no banner; the only effect is the booking fetch for the current
            // loyalty member.
            bookingsRepository.getSingleBookingPromise(bookingId, sessionId, false, loyaltyService.getLoyaltyMemberId());

        } else if (actionType == PushConst.ActionType.Help) {
            String body = pushPayload.get("body");
            // A help push with a null or empty body does nothing at all.
            if (body != null && body.length() != 0) {
                getHelpRepository.updateTime(null);

                getHelpRepository.update(null);

                PendingNotification notification = buildNotification(pushPayload);
                // For help pushes, "actionarg" holds the specialist's name. A name N gives the
                // body "N, " followed by the accepted message, and an empty name gives the message
                // alone.
                String specialistName = notification.actionArg;

                if (specialistName != null && specialistName.length() > 0)
                    notification.body = specialistName + ", " + stringResources.getString(R.string.get_help_accepted_message);
                else
                    notification.body = stringResources.getString(R.string.get_help_accepted_message);

                // Both action fields are cleared, so the banner carries only the rewritten body
                // and the ids set by buildNotification.
                notification.action = null;
                notification.actionArg = null;

                showNotificationBannerPS.onNext(notification);
            }

        } else {
            // Every other action, including unknown or missing ones, shows the payload's own body
            // unchanged.
            PendingNotification notification = buildNotification(pushPayload);

            showNotificationBannerPS.onNext(notification);
        }
    }

    @Override
    public void applicationReceivedDeviceToken(String deviceToken) {
        Timber.d("Refreshed token: " + deviceToken);
        this.pushService.storeRegistrationId(deviceToken);
    }

    /*
    * Is called when we receive the push from Airship
    * */
    @Override
    public void airshipApplicationReceivedPush(Map<String, String> pushPayload) {
        // A malformed in-app JSON value is only printed; it does not stop the banner below.
        try {
            String profileData = pushPayload.get("com.urbanairship.in_app");
            if (profileData != null) {
                JSONArray jsonArray = new JSONObject(profileData).getJSONObject("actions").getJSONArray("actions");
                for (int i = 0, n = jsonArray.length(); i < n; i++) {
                    jsonArray.getJSONObject(i).optString("title");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // A banner is emitted for every Airship push, whether or not in-app data was present.
        PendingNotification notification = buildAirshipNotification(pushPayload);

        showNotificationBannerPS.onNext(notification);
    }


    /**
     * Any missing or empty "msgid" becomes the placeholder "default_message_id". pushId is the
     * current time in milliseconds truncated to an int, so it can be negative, and two pushes
     * built in the same millisecond share an id. Priority 2 matches
     * NotificationCompat.PRIORITY_MAX.
     */
    private PendingNotification buildNotification(Map<String, String> pushPayload) {
        PendingNotification pendingNotification = new PendingNotification();

        pendingNotification.body = pushPayload.get("body");
        pendingNotification.action = pushPayload.get("action");
        pendingNotification.actionArg = pushPayload.get("actionarg");
        pendingNotification.messageId = pushPayload.get("msgid");
        String messageId = pendingNotification.messageId;
        if (messageId != null) {
            if (messageId.length() == 0) {
                pendingNotification.messageId = "default_message_id";
            }
        } else {
            pendingNotification.messageId = "default_message_id";
        }
        pendingNotification.pushId = (int) System.currentTimeMillis();
        pendingNotification.notificationId = pushPayload.get("notificationid");
        pendingNotification.priority = 2;

        return pendingNotification;
    }

    /**
     * Works the same way as buildNotification, except that the body comes from the Airship alert
     * key rather than "body".
     */
    private PendingNotification buildAirshipNotification(Map<String, String> pushPayload) {

        PendingNotification pendingNotification = new PendingNotification();

        pendingNotification.body = pushPayload.get("com.urbanairship.push.ALERT");
        pendingNotification.action = pushPayload.get("action");
        pendingNotification.actionArg = pushPayload.get("actionarg");
        pendingNotification.messageId = pushPayload.get("msgid");
        String messageId = pendingNotification.messageId;
        if (messageId != null) {
            if (messageId.length() == 0) {
                pendingNotification.messageId = "default_message_id";
            }
        } else {
            pendingNotification.messageId = "default_message_id";
        }
        pendingNotification.pushId = (int) System.currentTimeMillis();
        pendingNotification.notificationId = pushPayload.get("notificationid");
        pendingNotification.priority = 2;

        return pendingNotification;
    }


    @Override
    public Observable getShowNotificationBanner() {
        return showNotificationBannerPS;
    }



    public final BookingsRepository getBookingsRepository() {
        return bookingsRepository;
    }

    public final LoyaltyService getLoyaltyService() {
        return loyaltyService;
    }

    public final StringResources getStringResources() {
        return stringResources;
    }
}
