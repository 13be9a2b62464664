package stubserver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.calendar.CalendarView;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;
import nz.co.garlerex.android.movie.abc.feature.filter.FilterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.Supplier;

/** The browse screens, walked from the launcher as a user does: the cinemas, the film list's filter, a film's sessions, the trailer. */
public class BrowseScreensTest extends BackendTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity screen;
    private ActivityController<? extends Activity> controller;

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

    /** The film list's filter button opens the filter screen; a sort order and an experience reshape the list. */
    @Test
    public void filmListFilterButton() throws Exception {
        launch();
        ((DrawerLayout) view(R.id.activity_main_drawer_layout)).openDrawer(GravityCompat.START);
        click(until(() -> screen.findViewById(R.id.menu_drawer_item_movies)));
        open(until(() -> shadowOf(app).getNextStartedActivity()));
        Activity films = screen;
        until(() -> text("Night Freight"));
        filter("Title A-Z");
        until(() -> texts(screen.getWindow().getDecorView()).matches("(?s).*Night Freight.*The Lighthouse Keeper.*") ? films : null);
        // an experience that one film has, and that no coming film has
        filter("AD");
        until(() -> text("Night Freight") == null && text("No films") != null ? text("The Lighthouse Keeper") : null);
    }

    /** A film's page shows each cinema's name above that cinema's sessions. */
    @Test
    public void filmPageNamesTheCinemaAboveItsSessions() throws Exception {
        launch();
        open(new Intent(app, MainActivity.class).setAction(MainActivity.ACTION_SHOW_MOVIES));
        open(until(() -> shadowOf(app).getNextStartedActivity()));
        click(until(() -> text("The Lighthouse Keeper")));
        ViewGroup days = until(() -> "WizardFilmFirstFragment".equals(shown()) ? (ViewGroup) find(screen.getWindow().getDecorView(), CalendarView.class) : null);
        // tomorrow, whose sessions have not begun whatever the hour
        days.getChildAt(1).performClick();
        RecyclerView sessions = (RecyclerView) find(screen.getWindow().getDecorView(), RecyclerView.class);
        until(() -> {
            sessions.scrollToPosition(0);
            return texts(sessions).matches("(?s)Beach Parade\n7:00 PM\nHarbour Street\n1:30 PM\n6:15 PM\n8:45 PM\n.*") ? sessions : null;
        });
    }

    /** Opens the filter screen from the button, picks a choice and goes back, the film list pausing meanwhile as on a phone. */
    private void filter(String choice) throws Exception {
        ActivityController<? extends Activity> films = controller;
        click(view(R.id.filter_fab));
        Intent intent = until(() -> shadowOf(app).getNextStartedActivity());
        films.pause();
        ActivityController<FilterActivity> filter = Robolectric.buildActivity(FilterActivity.class, intent).setup();
        films.stop();
        screen = filter.get();
        View row = until(() -> {
            // a row below the list's end is scrolled to, as a user does
            View experiences = find(screen.getWindow().getDecorView(), R.id.fragment_filter_list_header_text, null);
            while (!(experiences instanceof ListView)) experiences = (View) experiences.getParent();
            ((ListView) experiences).setSelection(((ListView) experiences).getCount() - 1);
            return text(choice);
        });
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        filter.get().finish();
        filter.pause();
        films.restart().start().resume();
        filter.stop().destroy();
        screen = films.get();
    }

    private static String texts(View v) {
        StringBuilder b = new StringBuilder(v instanceof TextView && v.getVisibility() == View.VISIBLE ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && v.getVisibility() == View.VISIBLE && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    private void launch() throws Exception {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        open(until(() -> shadowOf(app).getNextStartedActivity()));
    }

    private void open(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        screen = controller.get();
    }

    private String shown() {
        androidx.fragment.app.Fragment f = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.activity_main_content_frame);
        return f == null ? null : f.getClass().getSimpleName();
    }

    private View view(int id) { return find(screen.getWindow().getDecorView(), id, null); }
    private View text(String text) { return find(screen.getWindow().getDecorView(), -1, text); }

    private static View find(View v, Class<?> type) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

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
