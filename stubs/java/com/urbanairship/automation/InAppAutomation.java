/*
 * Stand-in for InAppAutomation of the Airship (Urban Airship) SDK, which no registry serves.
 * In-app messaging is an outside service that is not rebuilt; this keeps whether the app has
 * paused it.
 */
package com.urbanairship.automation;

public final class InAppAutomation {

    private static final InAppAutomation SHARED = new InAppAutomation();

    private volatile boolean paused;

    private InAppAutomation() {
    }

    public static InAppAutomation shared() {
        return SHARED;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
