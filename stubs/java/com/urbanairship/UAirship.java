/*
 * Stand-in for UAirship of the Airship (Urban Airship) SDK, which no registry serves. Airship is an
 * outside service that is not rebuilt: the shared instance only keeps, on this device, the state
 * that the app sets through it. It never takes off, so it has no application context.
 */
package com.urbanairship;

import android.content.Context;

import com.urbanairship.contacts.Contact;
import com.urbanairship.push.PushManager;

public final class UAirship {

    private static UAirship shared;

    private final PushManager pushManager = new PushManager();
    private final PrivacyManager privacyManager = new PrivacyManager();
    private final Contact contact = new Contact();

    private UAirship() {
    }

    public static synchronized UAirship shared() {
        if (shared == null) {
            shared = new UAirship();
        }
        return shared;
    }

    /** The context Airship took off with; null, as this stand-in never takes off. */
    public static Context getApplicationContext() {
        return null;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public PrivacyManager getPrivacyManager() {
        return privacyManager;
    }

    public Contact getContact() {
        return contact;
    }
}
