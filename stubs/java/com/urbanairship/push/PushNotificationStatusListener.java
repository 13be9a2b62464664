/*
 * Stand-in for PushNotificationStatusListener of the Airship (Urban Airship) SDK, which no
 * registry serves.
 */
package com.urbanairship.push;

public interface PushNotificationStatusListener {

    void onChange(PushNotificationStatus status);
}
