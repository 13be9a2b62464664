/*
 * A Reactive Streams subscriber that pulls notifications one at a time. onSubscribe saves the
 * subscription and requests one item. Each later item arrives only after requestNext is called
 * again. Items are cast to PendingNotification and handed to the listener, so a listener must be
 * set before the first item arrives.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import androidx.annotation.Nullable;

import org.reactivestreams.Subscription;

/**
 * Implementation of InAppPushSubscriber interface for listening to in-app pushes.
 */

public class InAppPushSubscriberImpl implements InAppPushSubscriber {

    private Subscription subscription;
    private Listener listener;

    @Override
    public void onSubscribe(Subscription subscription) {
        this.subscription = subscription;
        // Requests exactly one item; the flow stalls until requestNext is called again.
        this.requestNext();
    }

    @Override
    public void onNext(Object notification) {
        // Any item that is not a PendingNotification throws ClassCastException here.
        onNext((PendingNotification) notification);
    }

    public void onNext(PendingNotification notification) {
        this.listener.onNext(notification);
    }

    @Override
    public void onError(Throwable throwable) {


    }

    @Override
    public void onComplete() {

    }

    @Override
    public void cancelSubscription() {
        this.subscription.cancel();
    }

    @Override
    public void requestNext() {
        // Requests one more item. It needs onSubscribe to have run first, since the subscription
        // is otherwise null.
        this.subscription.request(1L);
    }

    @Override
    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }
}
