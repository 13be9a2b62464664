package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import java.util.Set;

/**
 * Push notifications received but not yet shown or opened.
 */
public interface PendingNotificationStorage {

    boolean addItem(PendingNotification itemToAdd);

    /**
     * Removes every item with this message id; true when something was removed.
     */
    boolean remove(String loyaltyMessageId);

    Set<PendingNotification> getAll();

    void removeAll();
}
