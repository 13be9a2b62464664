/*
 * Stand-in for PushManager of the Airship (Urban Airship) SDK, which no registry serves. Push is
 * an outside service that is not rebuilt: this keeps the user-notifications switch and the
 * listeners that the app adds, and no push ever arrives through it.
 */
package com.urbanairship.push;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PushManager {

    private final List<PushListener> pushListeners = new CopyOnWriteArrayList<>();
    private final List<PushNotificationStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private volatile boolean userNotificationsEnabled;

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
}
