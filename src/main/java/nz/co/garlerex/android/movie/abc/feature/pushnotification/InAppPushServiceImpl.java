/*
 * Each push notification is saved to pending storage and then emitted on a PublishSubject, which
 * is exposed as a Flowable. The subject does not replay, so a subscriber sees only notifications
 * sent after it subscribed, while the storage keeps every one sent.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import androidx.annotation.NonNull;

import javax.inject.Inject;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;

public class InAppPushServiceImpl implements InAppPushService {

    private final PendingNotificationStorage pendingNotificationStorage;
    private final PublishSubject source;

    @Inject
    public InAppPushServiceImpl(PendingNotificationStorage pendingNotificationStorage) {
        this.pendingNotificationStorage = pendingNotificationStorage;
        source = PublishSubject.create();
    }

    @Override
    public Flowable getNotificationSource() {
        // Each call wraps the same subject in a new Flowable. BUFFER queues items that arrive
        // faster than they are requested, which a subscriber requesting one at a time relies on.
        return source.toFlowable(BackpressureStrategy.BUFFER);
    }

    @Override
    public void sendPushNotification(@NonNull PendingNotification pendingNotification) {
        // Storage is written before emission, so a subscriber reacting to the item can already
        // find it stored.
        pendingNotificationStorage.addItem(pendingNotification);
        source.onNext(pendingNotification);
    }
}
