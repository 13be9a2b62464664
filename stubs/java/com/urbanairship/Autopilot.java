/*
 * Stand-in for Autopilot of the Airship (Urban Airship) SDK, which no registry serves. Airship's
 * push and in-app messaging are outside services that are not rebuilt: nothing takes off here, so
 * these hooks are only what the app's autopilot overrides.
 */
package com.urbanairship;

import android.content.Context;

public class Autopilot {

    /** The options Airship would take off with. */
    public AirshipConfigOptions createAirshipConfigOptions(Context context) {
        return null;
    }

    /** Called once Airship is ready. */
    public void onAirshipReady(UAirship airship) {
    }
}
