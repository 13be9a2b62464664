/*
 * Applies a screen orientation to an activity, either a given value or one chosen from
 * UiFlowSettings. The settings field is filled by field injection, so it must be injected before
 * setRequestedOrientationFromSettings is called.
 */
package nz.co.garlerex.android.movie.abc.ui.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;

public class RotationManager {

    private static final String TAG = "RotationManager";

    @Inject
    private UiFlowSettings mUiFlowSettings;


    public void setRequestedOrientation(final Activity activity, final int orientation) {
        activity.setRequestedOrientation(orientation);
    }

    public void setRequestedOrientationFromSettings(final Activity activity) {
        // When rotation is enabled the sensor decides the orientation. Otherwise the activity is
        // locked to portrait.
        activity.setRequestedOrientation(mUiFlowSettings.getRotationEnabled() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
