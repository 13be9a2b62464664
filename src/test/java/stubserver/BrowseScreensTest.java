package stubserver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import nz.co.garlerex.android.movie.abc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Supplier;

/** The browse screens, walked from the launcher as a user does: the cinemas, the film list's filter, a film's sessions, the trailer. */
public class BrowseScreensTest extends BackendTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity screen;

    /** Drawer > Cinemas lists the cinemas; a cinema's page offers its films' sessions and a call. */
    @Test
    public void cinemasFromTheDrawer() throws Exception {
        launch();
        ((DrawerLayout) view(R.id.activity_main_drawer_layout)).openDrawer(GravityCompat.START);
        click(until(() -> screen.findViewById(R.id.menu_drawer_item_cinemas)));
        open(until(() -> shadowOf(app).getNextStartedActivity()));
        click(until(() -> text("Hill Road")));
        until(() -> "WizardCinemaFirstFragment".equals(shown()) ? text("Night Freight") : null);
        while (shadowOf(app).getNextStartedActivity() != null) { }
        click(view(R.id.call));
        assertEquals("04 555 0202", until(() -> shadowOf(app).getNextStartedActivity()).getData().getSchemeSpecificPart());
    }

    private void launch() throws Exception {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        open(until(() -> shadowOf(app).getNextStartedActivity()));
    }

    private void open(Intent intent) throws Exception {
        screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private String shown() {
        androidx.fragment.app.Fragment f = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.activity_main_content_frame);
        return f == null ? null : f.getClass().getSimpleName();
    }

    private View view(int id) { return find(screen.getWindow().getDecorView(), id, null); }
    private View text(String text) { return find(screen.getWindow().getDecorView(), -1, text); }

    private static View find(View v, int id, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if ((id <= 0 || v.getId() == id) && (text == null || v instanceof TextView && ((TextView) v).getText().toString().contains(text))) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), id, text);
            if (found != null) return found;
        }
        return null;
    }

    private static void click(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    private <T> T until(Supplier<T> answer) {
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; ) {
            idle();
            T value = answer.get();
            if (value != null) return value;
        }
        throw new AssertionError("not shown within 20 s on " + screen.getClass().getSimpleName() + " / " + shown());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Thread.yield();
    }
}
