/*
 * Stand-in for PushManager of the Airship (Urban Airship) SDK, which no registry serves. Push is
 * an outside service that is not rebuilt: this keeps the user-notifications switch and the
 * listeners that the app adds. Pushes and tokens reach it only through PushProviderBridge, from
 * the app's own Firebase messaging service.
 */
package com.urbanairship.push;

import com.urbanairship.PrivacyManager;
import com.urbanairship.UAirship;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PushManager {

    private final List<PushListener> pushListeners = new CopyOnWriteArrayList<>();
    private final List<PushNotificationStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private volatile boolean userNotificationsEnabled;
    private volatile String pushToken;

    public PushManager() {
    }

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    public void addPushListener(PushListener listener) {
        pushListeners.add(listener);
    }

    public void addNotificationStatusListener(PushNotificationStatusListener listener) {
        statusListeners.add(listener);
    }

    public String getPushToken() {
        return pushToken;
    }

    void deliverPush(PushMessage message) {
        for (PushListener listener : pushListeners) {
            listener.onPushReceived(message, false);
        }
    }

    void updatePushToken(String token) {
        pushToken = token;
        PushNotificationStatus status = new PushNotificationStatus(userNotificationsEnabled, true,
                UAirship.shared().getPrivacyManager().isEnabled(PrivacyManager.Feature.PUSH),
                token != null && !token.isEmpty());
        for (PushNotificationStatusListener listener : statusListeners) {
            listener.onChange(status);
        }
    }
}
