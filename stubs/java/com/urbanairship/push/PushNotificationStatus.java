/*
 * Stand-in for PushNotificationStatus of the Airship (Urban Airship) SDK, which no registry
 * serves: the four conditions under which Airship can show a push notification.
 */
package com.urbanairship.push;

public final class PushNotificationStatus {

    private final boolean userNotificationsEnabled;
    private final boolean notificationsAllowed;
    private final boolean pushPrivacyFeatureEnabled;
    private final boolean pushTokenRegistered;

    PushNotificationStatus(boolean userNotificationsEnabled, boolean notificationsAllowed,
                           boolean pushPrivacyFeatureEnabled, boolean pushTokenRegistered) {
        this.userNotificationsEnabled = userNotificationsEnabled;
        this.notificationsAllowed = notificationsAllowed;
        this.pushPrivacyFeatureEnabled = pushPrivacyFeatureEnabled;
        this.pushTokenRegistered = pushTokenRegistered;
    }

    public boolean isUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    public boolean areNotificationsAllowed() {
        return notificationsAllowed;
    }

    public boolean isPushPrivacyFeatureEnabled() {
        return pushPrivacyFeatureEnabled;
    }

    public boolean isPushTokenRegistered() {
        return pushTokenRegistered;
    }
}
