/*
 * Launches the app from its launcher intent under Robolectric, lets the main looper run until the
 * splash screen starts MainActivity, then builds that activity and waits until its home page list
 * has rows.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.homepage.HomePageFragment;
import nz.co.garlerex.android.movie.abc.feature.splash.SplashActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class AppStartTest extends BackendTest {

    /** The launch runs the pipeline against the server and hands over to MainActivity, which shows the home page. */
    @Test
    public void launchReachesTheHomePage() {
        Application app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Intent next = null;
        // Runs the looper in 100 ms steps for up to 30 s of real time, checking after each step
        // whether an activity was started.
        for (long end = System.currentTimeMillis() + 30_000; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the started intent, so MainActivity is built from it here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView rows = null;
        // Waits up to 10 s for the list to exist, have an adapter and hold an item, looking the
        // view up again on each pass.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                && (rows == null || rows.getAdapter() == null || rows.getAdapter().getItemCount() == 0); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            rows = main.findViewById(R.id.recycler_view);
        }
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.activity_main_content_frame);
        // The fragment's string form is the failure message, naming what was shown instead.
        assertTrue(String.valueOf(shown), shown instanceof HomePageFragment);
        assertTrue("home page rows", rows.getAdapter().getItemCount() > 0);
    }
}
