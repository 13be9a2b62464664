/*
 * Stand-in for PreferenceCenter of the Airship (Urban Airship) SDK, which no registry serves. It
 * keeps the listener that the app sets to handle requests to open a preference center.
 */
package com.urbanairship.preferencecenter;

public final class PreferenceCenter {

    private static final PreferenceCenter SHARED = new PreferenceCenter();

    private volatile OnOpenListener openListener;

    private PreferenceCenter() {
    }

    public static PreferenceCenter shared() {
        return SHARED;
    }

    public void setOpenListener(OnOpenListener openListener) {
        this.openListener = openListener;
    }

    public interface OnOpenListener {

        /** Returns true when the app has handled opening the preference center with this id. */
        boolean onOpenPreferenceCenter(String preferenceCenterId);
    }
}
