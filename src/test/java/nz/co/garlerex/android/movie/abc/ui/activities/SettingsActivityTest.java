package nz.co.garlerex.android.movie.abc.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.widget.EditText;

import androidx.preference.PreferenceManager;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsService;
import nz.co.garlerex.android.movie.abc.feature.splash.ApplicationDataRepository;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.BackendTest;
import stubserver.Server;

public class SettingsActivityTest extends BackendTest {

    /** The analytics opt-in is stored, and a custom host typed in the developer settings re-points the app. */
    @Test
    public void optInAndCustomHostAreApplied() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("vista_devModeEnabled", true).commit();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsActivity.SettingsFragment settings = (SettingsActivity.SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.content);

        CheckBoxPreference analytics = (CheckBoxPreference) settings.findPreference("vista_pref_send_analytics_feedback_enabled");
        analytics.setChecked(true);
        settings.onPreferenceTreeClick(settings.getPreferenceScreen(), analytics);
        assertTrue(inject(ApplicationDataRepository.class).getHasOptedInForAnalyticsTracking());

        Server other = Server.start(0);
        try {
            server.stop();
            settings.onPreferenceTreeClick(settings.getPreferenceScreen(), settings.findPreference("vista_preferences_button_custom_server"));
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            ((EditText) shadowOf(dialog).getView()).setText(other.hostUrl());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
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
}
