/*
 * Stand-in for Contact of the Airship (Urban Airship) SDK, which no registry serves. It keeps the
 * named user that the app identifies the device with.
 */
package com.urbanairship.contacts;

public final class Contact {

    private String namedUserId;

    public Contact() {
    }

    public synchronized void identify(String namedUserId) {
        this.namedUserId = namedUserId;
    }
}
