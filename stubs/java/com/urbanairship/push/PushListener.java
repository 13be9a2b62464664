/*
 * Stand-in for PushListener of the Airship (Urban Airship) SDK, which no registry serves.
 */
package com.urbanairship.push;

public interface PushListener {

    void onPushReceived(PushMessage message, boolean notificationPosted);
}
