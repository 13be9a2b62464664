/*
 * Tests SettingsStorageImpl directly under Robolectric, with hand-made collaborators in place of
 * the app's injected ones. The storage helper gives each test a storage whose context is the
 * Robolectric application and whose bus records every posted event. The first test stores settings
 * without the launch flag and then with it, and expects the unflagged value to win. It also
 * expects string values to read back as booleans and ints, and a later defaults load not to
 * overwrite them. The second test reads the bundled local settings and counts bus events while a
 * key listener is registered.
 */
package nz.co.garlerex.android.movie.abc.feature.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SettingConstants;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsStorageImplTest {

    /**
     * Filled by the fake bus's post. JUnit makes a new instance per test, so each test starts with
     * an empty list.
     */
    private final List<Object> posted = new ArrayList<>();

    private SettingsStorageImpl storage() {
        // Always answers with the Robolectric application and never has a current activity.
        IContextProvider contextProvider = new IContextProvider() {
            @Override
            public Context getApplicationContext() {
                return RuntimeEnvironment.getApplication();
            }

            @Override
            public Activity getCurrentActivity() {
                return null;
            }
        };
        // register and unregister do nothing; only post has an effect, by recording the event.
        BusInterface bus = new BusInterface() {
            @Override
            public void register(Object subscriber) {
            }

            @Override
            public void unregister(Object subscriber) {
            }

            @Override
            public void post(Object event) {
                posted.add(event);
            }
        };
        return new SettingsStorageImpl(contextProvider, bus, new JsonElementMapperImpl());
    }

    @Test
    public void launchSettingsAreTypedAndNeverReplaceWhatTheUserSet() {
        SettingsStorageImpl storage = storage();
        // A fresh storage reports a new version before any version has been set.
        assertTrue(storage.newVersionInstalled());
        storage.loadDefaults();
        assertEquals(SettingConstants.DEFAULT_HOST_URL, storage.getString("vista_hostUrl"));

        JsonObject userSettings = new JsonObject();
        userSettings.addProperty("vista_hostUrl", "http://user.host");
        // Stored with false; later the value stored with true under the same key does not replace
        // it.
        assertTrue(storage.storeJsonSettings(userSettings, false));

        JsonObject serverSettings = new JsonObject();
        serverSettings.addProperty("vista_hostUrl", "http://server.host");
        serverSettings.addProperty("vista_loyaltyEnabled", "no");
        serverSettings.addProperty("vista_maxTicketsAllowed", "8");
        // The server sends every value as a string: "no" must read back as false and "8" as the
        // int 8.
        assertTrue(storage.storeJsonSettings(serverSettings, true));

        assertEquals("http://user.host", storage.getString("vista_hostUrl"));
        assertFalse(storage.getBool("vista_loyaltyEnabled"));
        assertEquals(8, storage.getInt("vista_maxTicketsAllowed"));

        // After the current version is set to 1, newVersionInstalled is false, and a second
        // loadDefaults leaves the stored values as they are.
        storage.setCurrentVersion(1);
        assertFalse(storage.newVersionInstalled());
        storage.loadDefaults();
        assertEquals("http://user.host", storage.getString("vista_hostUrl"));
        assertFalse(storage.getBool("vista_loyaltyEnabled"));
    }

    @Test
    public void bundledLocalSettingsAreReadAndChangesAreAnnounced() {
        SettingsStorageImpl storage = storage();
        String local = storage.getLocalSettings();
        assertTrue(local.contains("local_allowServerToOverrideLocalSettings"));

        // The listener is registered only around the one store, so exactly one event is expected,
        // for the single key changed.
        storage.registerKeyChangeListener();
        JsonObject settings = new JsonObject();
        settings.addProperty("vista_currencySymbol", "€");
        storage.storeJsonSettings(settings, true);
        storage.unregisterKeyChangeListener();
        assertEquals(1, posted.size());
        assertEquals("€", storage.getString("vista_currencySymbol"));
    }
}
