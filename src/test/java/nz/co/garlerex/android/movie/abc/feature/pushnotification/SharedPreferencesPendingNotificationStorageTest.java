/*
 * Checks that pending notifications are stored against their message id and dropped by it. A
 * notification with no message id is refused on add. Removing an unknown id changes nothing, while
 * removing a known id drops every entry that carries it. Storage is built on the running
 * application's context.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedPreferencesPendingNotificationStorageTest {

    /**
     * The body comes from the push id, so two calls with the same arguments build equal-looking
     * notifications, which the final set comparison relies on.
     */
    private static PendingNotification notification(int pushId, String messageId) {
        PendingNotification notification = new PendingNotification();
        notification.pushId = pushId;
        notification.messageId = messageId;
        notification.body = "Body " + pushId;
        return notification;
    }

    @Test
    public void openingAMessageDropsEveryPendingNotificationForIt() {
        PendingNotificationStorage storage =
                new SharedPreferencesPendingNotificationStorage(RuntimeEnvironment.getApplication());
        // With no message id the item is not stored and addItem returns false, so only three
        // remain.
        assertFalse(storage.addItem(notification(9, null)));
        assertTrue(storage.addItem(notification(1, "42")));
        assertTrue(storage.addItem(notification(2, "42")));
        assertTrue(storage.addItem(notification(3, "7")));

        // An id no entry carries returns false and leaves all three.
        assertFalse(storage.remove("100"));
        assertEquals(3, storage.getAll().size());

        // Both entries for message 42 go in one call, leaving only the one for 7.
        assertTrue(storage.remove("42"));
        assertEquals(Collections.singleton(notification(3, "7")), storage.getAll());
    }
}
