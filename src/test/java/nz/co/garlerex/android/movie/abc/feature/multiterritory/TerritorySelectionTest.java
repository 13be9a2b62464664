/*
 * Runs the app's launch with a catalogue of two regions and follows it through the territory
 * picker to the home screen. The catalogue is changed before launch so the splash sees two
 * regions. Each screen step waits by idling the main looper and reading recorded activity starts.
 * After the choice, the stored territory and the cinemas served are checked, along with the
 * fragment the menu opens for territory selection.
 */
package nz.co.garlerex.android.movie.abc.feature.multiterritory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.List;

import nz.co.garlerex.android.movie.abc.MenuOption;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.feature.multiterritory.view.TerritorySelectionActivity;
import nz.co.garlerex.android.movie.abc.feature.multiterritory.view.TerritorySelectionFragment;
import nz.co.garlerex.android.movie.abc.feature.splash.SplashActivity;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaContentFragmentFactory;

import nz.co.garlerex.android.movie.abc.feature.settings.SettingsServiceTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.BackendTest;
import stubserver.ScreenWalk;

public class TerritorySelectionTest extends BackendTest {

    /**
     * Idles the main looper in 100 ms steps for up to 30 seconds until an activity start is
     * recorded. On timeout it returns null, so the caller's getComponent then throws.
     */
    private static Intent nextActivity(Application app) {
        Intent next = null;
        for (long end = System.currentTimeMillis() + 30_000; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    /**
     * With two regions the launch asks for one, then goes on to the home page; the chosen region's cinemas are the
     * ones served. The account hub's territory row shows the same list.
     */
    @Test
    public void theLaunchAsksForARegionAndUsesTheChoice() throws Exception {
        // Adds a region with code SOUTH and moves the cinema at index 2 into it, so the catalogue
        // holds two regions.
        server = SettingsServiceTest.serverWith(server, catalogue -> {
            catalogue.getAsJsonArray("regions").add(JsonParser.parseString(
                    "{\"id\": \"2\", \"code\": \"SOUTH\", \"filmTerritoryCode\": \"NZ\", \"displayName\": \"South\", \"settingOverrides\": []}"));
            catalogue.getAsJsonArray("cinemas").get(2).getAsJsonObject().addProperty("regionId", "SOUTH");
        });
        Application app = RuntimeEnvironment.getApplication();

        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Intent next = nextActivity(app);
        assertEquals(TerritorySelectionActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<TerritorySelectionActivity> picker = Robolectric.buildActivity(TerritorySelectionActivity.class, next).setup();
        RecyclerView list = picker.get().findViewById(R.id.territory_selection_list);
        // Waits for up to ten seconds until the list has laid out both rows, since the tap below
        // needs the second row's view.
        for (long end = System.currentTimeMillis() + 10_000; list.getChildCount() < 2 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(2, list.getAdapter().getItemCount());
        // Child 1 is the second row; tapping its radio button chooses SOUTH, the region checked
        // below.
        ScreenWalk.tap(list.getChildAt(1).findViewById(R.id.radio_button));
        // Idling lets the selection settle before save reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ScreenWalk.tap(picker.get().findViewById(R.id.territory_selection_save));
        // Waits for up to ten seconds for save to finish the picker before looking for the next
        // screen.
        for (long end = System.currentTimeMillis() + 10_000; !picker.get().isFinishing() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("picker closes", picker.get().isFinishing());
        assertEquals(MainActivity.class.getName(), nextActivity(app).getComponent().getClassName());
        assertEquals("SOUTH", inject(TerritorySelectionRepository.class).getSelectedTerritoryIdSync());
        List<Cinema> cinemas = await(inject(CinemaService.class).getCinemasSingle(true, true));
        // Only the cinema moved into SOUTH is served once SOUTH is chosen.
        assertEquals(1, cinemas.size());
        assertEquals("Beach Parade", cinemas.get(0).getName());
        assertTrue(new VistaContentFragmentFactory().getFragment(MenuOption.TerritorySelection) instanceof TerritorySelectionFragment);
    }
}
