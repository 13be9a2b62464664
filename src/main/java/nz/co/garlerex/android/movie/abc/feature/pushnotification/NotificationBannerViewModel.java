package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Turns incoming push payloads into banner notifications published through
 * getShowNotificationBanner, and hands device tokens to the push service.
 */
public interface NotificationBannerViewModel {

    void applicationReceivedPush(Map<String, String> pushPayload);

    void applicationReceivedDeviceToken(String deviceToken);

    void airshipApplicationReceivedPush(Map<String, String> pushPayload);

    /**
     * Returns notification banner observable subject.
     *
     * @return the show notification banner
     */
    Observable getShowNotificationBanner();

}
