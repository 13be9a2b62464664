package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import io.reactivex.Flowable;

/**
 * Source of in-app notifications. Sending a notification both stores it and emits it to the
 * source.
 */
public interface InAppPushService {

    /**
     * Gets the in-app push notification source flowable.
     *
     * @return the in-app push notification source
     */
    Flowable getNotificationSource();


    /**
     * Stores a push notification and emits it to the in-app notification source.
     *
     * @param pendingNotification the model of the push notification to be displayed
     */
    void sendPushNotification(PendingNotification pendingNotification);
}
