/*
 * Launches the splash screen against a server whose settings recommend version 1.2 and give a
 * store address. The test waits for the update dialog and checks its message. It then taps the
 * positive button and expects a view intent that opens the store address.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonParser;

import java.time.Duration;

import nz.co.garlerex.android.movie.abc.feature.settings.SettingsServiceTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendTest;
import stubserver.ScreenWalk;

public class VersionCheckTest extends BackendTest {

    /** A server that recommends a newer version than the app's 1.0: the launch asks to update and opens the store. */
    @Test
    public void aRecommendedVersionOffersTheStore() throws Exception {
        // Adds two entries to the catalogue's settings array, a minimum recommended version and a
        // store URL, and continues with the server this returns.
        server = SettingsServiceTest.serverWith(server, catalogue -> {
            for (String[] setting : new String[][]{{"Mobile_androidMinimumRecommendedVersion", "1.2"}, {"Mobile_androidStoreUrl", "https://store.example.org/abc"}}) {
                catalogue.getAsJsonArray("settings").add(JsonParser.parseString("{\"ID\": \"" + setting[0] + "\", \"Value\": \"" + setting[1] + "\"}"));
            }
        });
        Application app = RuntimeEnvironment.getApplication();

        // Starts the splash activity with the launcher intent, the one the app gets at launch.
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        AlertDialog dialog = null;
        // The check runs in the background, so the main looper is run in 100 ms steps for up to 30
        // s until an AlertDialog is showing; a dismissed or other kind of dialog is not accepted.
        for (long end = System.currentTimeMillis() + 30_000; dialog == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
                dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            }
        }
        assertNotNull("update dialog", dialog);
        // The dialog must show the recommended-update message, not some other prompt.
        assertEquals(app.getString(nz.co.garlerex.android.movie.abc.R.string.version_check_suggest_update_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ScreenWalk.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Lets the main looper run the tap's work before looking for started activities.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(app).getNextStartedActivity();
        // Other activities may have been started first, so started intents are skipped until one
        // has ACTION_VIEW.
        while (store != null && !Intent.ACTION_VIEW.equals(store.getAction())) {
            store = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("https://store.example.org/abc", String.valueOf(store.getData()));
    }
}
