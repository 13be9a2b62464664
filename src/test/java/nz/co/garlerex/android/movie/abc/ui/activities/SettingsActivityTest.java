package nz.co.garlerex.android.movie.abc.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.analytics.optin.AnalyticsOptInService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SharedPreferencesUserSettings;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsService;
import nz.co.garlerex.android.movie.abc.feature.splash.ApplicationDataRepository;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.ScreenWalk;
import stubserver.Server;

public class SettingsActivityTest extends ScreenWalk {

    /** OK at the first launch's prompt, read for a second, shows ticked in Settings and is not asked again; a tick changed there is the choice the app reads; a custom host typed in the developer settings re-points the app. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void optInAndCustomHostAreApplied() throws Exception {
        // a first launch, whose prompt holds the launch on the splash while the user reads it
        SharedPreferencesUserSettings.INSTANCE.setHasShownAnalyticsTrackingPromptOnFirstLaunch(false);
        Application app = RuntimeEnvironment.getApplication();
        launch();
        View ok = until(() -> text("Send usage data?") != null ? text("=OK") : null);
        for (int i = 0; i < 100; i++) {
            idle();
        }
        click(ok);
        until(() -> screen() instanceof MainActivity ? screen() : null);
        // the next launch, reading what is stored, asks no more
        inject(ApplicationDataRepository.class).init();
        assertFalse(first(inject(AnalyticsOptInService.class).checkAnalyticsTrackingOptIn()));
        fromDrawer(R.id.menu_drawer_item_login);
        signInAfterAWrongPassword("jamie", "secret123");
        fromDrawer(R.id.menu_drawer_item_loyalty);
        // a user's Settings hold no testing tools
        click(settingsRow());
        until(() -> screen() instanceof SettingsActivity ? text("=Analytics") : null);
        assertNull(texts(root()), text("=Testing"));
        screen().onBackPressed();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("vista_devModeEnabled", true).commit();
        click(settingsRow());
        // Settings > Analytics: the prompt's answer, then unticked and ticked again
        click(until(() -> screen() instanceof SettingsActivity ? text("=Analytics") : null));
        assertTrue(until(() -> find(root(), CheckBox.class, android.R.id.checkbox)).isChecked());
        click(text("=Send usage data?"));
        assertFalse(find(root(), CheckBox.class, android.R.id.checkbox).isChecked());
        assertFalse(inject(ApplicationDataRepository.class).getHasOptedInForAnalyticsTracking());
        click(text("=Send usage data?"));
        assertTrue(find(root(), CheckBox.class, android.R.id.checkbox).isChecked());
        assertTrue(inject(ApplicationDataRepository.class).getHasOptedInForAnalyticsTracking());

        SettingsActivity.SettingsFragment settings = (SettingsActivity.SettingsFragment) screen().getFragmentManager().findFragmentById(R.id.content);
        Server other = Server.start(0);
        try {
            server.stop();
            settings.onPreferenceTreeClick(settings.getPreferenceScreen(), settings.findPreference("vista_preferences_button_custom_server"));
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            ((EditText) shadowOf(dialog).getView()).setText(other.hostUrl());
            idle();
            tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            shadowOf(Looper.getMainLooper()).idle();

            ConnectivitySettings connectivity = inject(ConnectivitySettings.class);
            assertEquals(other.hostUrl(), connectivity.getHostUrl());
            assertEquals(other.oDataUrl(), connectivity.getODataUrl());
            CinemaData cinemaData = inject(CinemaData.class);
            cinemaData.setData(null);
            inject(SettingsService.class).reloadSettings();
            await(Observable.interval(50, TimeUnit.MILLISECONDS).filter(t -> cinemaData.hasData()).firstOrError());
            assertEquals(3, cinemaData.getData().size());
        } finally {
            server = other;
        }
    }

    /** The account page's Settings row, below the fold of a phone: a finger drags the list to its end. */
    private View settingsRow() {
        RecyclerView list = until(() -> text("=Jamie Rowe") != null ? (RecyclerView) view(R.id.main_list) : null);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return until(() -> view(R.id.LoyaltyDetailsSettings));
    }
}
