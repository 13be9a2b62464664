package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * In-app push subscriber interface.
 */
public interface InAppPushSubscriber extends Subscriber {

    /**
     * On subscribe.
     *
     * @param subscription used to request further events.
     */
    @Override
    void onSubscribe(Subscription subscription);

    /**
     * On Next push notification.
     *
     * @param notification push notification that was received.
     */
    @Override
    void onNext(Object notification);

    /**
     * On error.
     *
     * @param throwable to handle
     */
    @Override
    void onError(Throwable throwable);

    /**
     * On complete.
     */
    @Override
    void onComplete();

    /**
     * Cancels the current subscription.
     */
    void cancelSubscription();

    /**
     * Request for next pending notification.
     */
    void requestNext();

    /**
     * Set listener to receive events.
     *
     * @param listener listener
     */
    void setListener(Listener listener);

    /**
     * Inner-class interface for getting a callback of the pushNotification.
     */
    interface Listener {
        /**
         * Called once for each delivered notification, already cast from the untyped onNext.
         * Nothing more arrives until requestNext is called again, because items are requested one
         * at a time.
         */
        void onNext(PendingNotification pendingNotification);
    }
}
