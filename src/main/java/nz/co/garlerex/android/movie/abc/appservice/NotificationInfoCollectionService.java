/*
 * Picks the notification channel for a customer and builds the matching NotificationInfoEntity.
 * Push comes first: a non-empty registration id, with push allowed by the system and enabled in
 * user settings, yields an Android entity that carries that id as its device token. Failing that,
 * a customer whose phone is non-blank yields an SMS entity with no token. Otherwise the result is
 * null.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.feature.login.UserNotificationSettings;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushService;
import nz.co.garlerex.android.movie.abc.models.Customer;
import nz.co.garlerex.android.movie.mobileApi.models.NotificationInfoEntity;

public class NotificationInfoCollectionService implements INotificationInfoCollectionService {

    private static final String NOTIFICATION_INFO_ANDROID = "Android";
    private static final String NOTIFICATION_INFO_SMS = "SMS";
    /**
     * Both branches use this type value, so only the platform and token show which channel was
     * chosen.
     */
    private static final String NOTIFICATION_INFO_TYPE = "FoodReady";

    private final PushService pushService;
    private final UserNotificationSettings userNotificationSettings;

    @Inject
    public NotificationInfoCollectionService(PushService pushService, UserNotificationSettings userNotificationSettings) {
        this.pushService = pushService;
        this.userNotificationSettings = userNotificationSettings;
    }

    @Override
    public NotificationInfoEntity CollectNotificationInfo(Customer foodCustomer) {

        String pushNotificationId = pushService.getRegistrationId();

        // want push notifications
        if (!pushNotificationId.isEmpty() && userNotificationSettings.isPushEnabledBySystem() && userNotificationSettings.isPushEnabled()) {

            NotificationInfoEntity pushNotification = new NotificationInfoEntity();

            pushNotification.setType(NOTIFICATION_INFO_TYPE);
            pushNotification.setApplicationId("com.example.movieapp");
            pushNotification.setDeviceToken(pushNotificationId);
            pushNotification.setPlatform(NOTIFICATION_INFO_ANDROID);

            return pushNotification;
        }
        // want SMS notifications
        else if (foodCustomer != null && foodCustomer.getPhone() != null && !foodCustomer.getPhone().trim().isEmpty()) {

            NotificationInfoEntity pushNotification = new NotificationInfoEntity();

            pushNotification.setType(NOTIFICATION_INFO_TYPE);
            pushNotification.setApplicationId("com.example.movieapp");
            // An SMS entity carries no device token; its SMS platform value alone marks the
            // channel.
            pushNotification.setDeviceToken(null);
            pushNotification.setPlatform(NOTIFICATION_INFO_SMS);

            return pushNotification;
        }

        // Reached when push is unavailable and the customer is null or has a null or blank phone;
        // for example " " trims to "" and ends here, so callers must handle null.
        return null;
    }

}
