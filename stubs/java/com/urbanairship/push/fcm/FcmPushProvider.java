/*
 * Stand-in for FcmPushProvider of the Airship (Urban Airship) FCM module, which no registry
 * serves. The app names it only as the provider that a Firebase push or token came through.
 */
package com.urbanairship.push.fcm;

public final class FcmPushProvider {

    public FcmPushProvider() {
    }
}
