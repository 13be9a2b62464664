/*
 * Stand-in for PushProviderBridge of the Airship (Urban Airship) SDK, which no registry serves:
 * the way a push provider hands Airship a received push or a new token. Here both go to the
 * shared PushManager, which passes them to the listeners that the app added.
 */
package com.urbanairship.push;

import android.content.Context;

import com.urbanairship.UAirship;

public final class PushProviderBridge {

    private PushProviderBridge() {
    }

    public static ProcessPushRequest processPush(Class<?> provider, PushMessage pushMessage) {
        return new ProcessPushRequest(pushMessage);
    }

    public static void requestRegistrationUpdate(Context context, Class<?> provider, String newToken) {
        UAirship.shared().getPushManager().updatePushToken(newToken);
    }

    public static final class ProcessPushRequest {

        private final PushMessage pushMessage;

        ProcessPushRequest(PushMessage pushMessage) {
            this.pushMessage = pushMessage;
        }

        public void executeSync(Context context) {
            UAirship.shared().getPushManager().deliverPush(pushMessage);
        }
    }
}
