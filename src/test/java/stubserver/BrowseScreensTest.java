package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.FilterActivityClosedEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.FilterReadyEvent;
import nz.co.garlerex.android.movie.abc.feature.calendar.CalendarView;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;
import nz.co.garlerex.android.movie.abc.feature.filter.FilterActivity;
import nz.co.garlerex.android.movie.abc.feature.youtube.YoutubeIFrameActivity;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.CinemaContentFragment;

import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

/** The browse screens, walked from the launcher as a user does: the cinemas, the film list's filter, a film's sessions, the trailer. */
@Config(qualifiers = "h1600dp")
public class BrowseScreensTest extends BackendTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity screen;
    private ActivityController<? extends Activity> controller;

    /** Drawer > Cinemas lists the cinemas; a cinema's page offers its films' sessions and a call. */
    @Test
    public void cinemasFromTheDrawer() throws Exception {
        launch();
        fromDrawer(R.id.menu_drawer_item_cinemas);
        click(until(() -> text("Hill Road")));
        until(() -> "WizardCinemaFirstFragment".equals(shown()) ? text("Night Freight") : null);
        while (shadowOf(app).getNextStartedActivity() != null) { }
        click(view(R.id.call));
        assertEquals("04 555 0202", until(() -> shadowOf(app).getNextStartedActivity()).getData().getSchemeSpecificPart());
    }

    /** A cinema list given a filters-ready listener before it shows calls it once the filters are ready. */
    @Test
    public void cinemaListTellsAnEarlyListenerItsFiltersAreReady() throws Exception {
        launch();
        fromDrawer(R.id.menu_drawer_item_cinemas);
        until(() -> text("Hill Road"));
        CinemaContentFragment cinemas = new CinemaContentFragment();
        boolean[] ready = {false};
        cinemas.setFiltersReadyListener(() -> ready[0] = true);
        ((FragmentActivity) screen).getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_frame, cinemas).commitNow();
        until(() -> text("Hill Road"));
        inject(BusInterface.class).post(new FilterReadyEvent());
        assertTrue(ready[0]);
    }

    /** Drawer > Cinemas and Drawer > Movies show their toolbars, whose button opens the drawer; the film list's search finds no film for "Zzq" and only Night Freight for "Night". */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void filmAndCinemaListsToolbars() throws Exception {
        launch();
        fromDrawer(R.id.menu_drawer_item_cinemas);
        until(() -> text("Hill Road"));
        assertEquals("Cinemas", ((TextView) ScreenWalk.reachable(view(R.id.toolbar_text))).getText().toString());
        fromDrawer(R.id.menu_drawer_item_movies);
        until(() -> text("Night Freight"));
        assertEquals("Movies", ((TextView) ScreenWalk.reachable(view(R.id.toolbar_text))).getText().toString());
        click(view(R.id.action_search));
        ((TextView) ScreenWalk.reachable(view(androidx.appcompat.R.id.search_src_text))).setText("Zzq");
        until(() -> text("Night Freight") == null ? text("No films") : null);
        ((TextView) view(androidx.appcompat.R.id.search_src_text)).setText("Night");
        click(until(() -> text("Rocket Goat") == null && text("The Lighthouse Keeper") == null ? text("Night Freight") : null));
        until(() -> "WizardFilmFirstFragment".equals(shown()) ? text("Night Freight") : null);
    }

    /** The film list's filter button opens the filter screen; a sort order and an experience reshape the list. */
    @Test
    public void filmListFilterButton() throws Exception {
        launch();
        fromDrawer(R.id.menu_drawer_item_movies);
        until(() -> text("Night Freight"));
        filter("Title A-Z");
        until(() -> texts(screen.getWindow().getDecorView()).matches("(?s).*Night Freight.*The Lighthouse Keeper.*") ? screen : null);
        // an experience that one film has, and that no coming film has
        filter("Audio description");
        click(until(() -> text("Night Freight") == null && text("No films") != null ? text("The Lighthouse Keeper") : null));
        // the film's sessions keep to the experience too: Beach Parade shows it without audio description
        day(1);
        until(() -> text("1:30 PM") != null && text("Beach Parade") == null ? screen : null);
    }

    /** The filter screen, made again when the phone turns, shows its sections again, and its close still tells that the order picked before the turn changed. */
    @Test
    public void filterScreenTurned() throws Exception {
        launch();
        fromDrawer(R.id.menu_drawer_item_movies);
        until(() -> text("Night Freight"));
        List<FilterActivityClosedEvent> closed = new ArrayList<>();
        Object listener = new Object() {
            @Subscribe
            public void onClosed(FilterActivityClosedEvent event) { closed.add(event); }
        };
        inject(BusInterface.class).register(listener);
        click(view(R.id.filter_fab));
        visit(FilterActivity.class, filter -> {
            click(until(() -> text("Title A-Z")));
            controller.recreate();
            screen = controller.get();
            until(() -> text("Show sessions with any of") != null ? text("Title A-Z") : null);
        });
        inject(BusInterface.class).unregister(listener);
        assertTrue(closed.get(0).getFilmSortingChanged());
    }

    /** A film's page shows each cinema's name above that cinema's sessions. */
    @Test
    public void filmPageNamesTheCinemaAboveItsSessions() throws Exception {
        launch();
        open(new Intent(app, MainActivity.class).setAction(MainActivity.ACTION_SHOW_MOVIES));
        open(until(() -> shadowOf(app).getNextStartedActivity()));
        click(until(() -> text("The Lighthouse Keeper")));
        day(1);
        RecyclerView sessions = (RecyclerView) find(screen.getWindow().getDecorView(), RecyclerView.class);
        until(() -> {
            sessions.scrollToPosition(0);
            return texts(sessions).matches("(?s)Beach Parade\n7:00 PM\nHarbour Street\n1:30 PM\n6:15 PM\n8:45 PM\n.*") ? sessions : null;
        });
    }

    /** Back from a session's ticket list shows the film's page again, on the day picked: its sessions and its details; that day's session at another cinema then opens; a second film from the list opens on its first day. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void backFromTheTicketListShowsTheFilmPage() throws Exception {
        launch();
        open(new Intent(app, MainActivity.class).setAction(MainActivity.ACTION_SHOW_MOVIES));
        open(until(() -> shadowOf(app).getNextStartedActivity()));
        click(until(() -> text("The Lighthouse Keeper")));
        // the day after tomorrow first, then tomorrow
        day(2);
        day(1);
        String picked = selectedDay();
        click(until(() -> find(screen.getWindow().getDecorView(), R.id.session_time, "6:15 PM")));
        until(() -> "WizardTicketListFragment".equals(shown()) ? text("Child") : null);
        screen.onBackPressed();
        until(() -> {
            RecyclerView list = "WizardFilmFirstFragment".equals(shown()) ? (RecyclerView) find(screen.getWindow().getDecorView(), RecyclerView.class) : null;
            if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0) return null;
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return text("A keeper on a remote rock");
        });
        // that day's session at the other cinema opens its ticket list too
        RecyclerView sessions = (RecyclerView) find(screen.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(picked, until(() -> {
            sessions.scrollToPosition(0);
            return selectedDay();
        }));
        click(until(() -> find(screen.getWindow().getDecorView(), R.id.session_time, "7:00 PM")));
        until(() -> "WizardTicketListFragment".equals(shown()) && text("7:00 PM") != null ? text("Beach Parade") : null);
        // Back to the film list: another film opens on its first day with sessions
        screen.onBackPressed();
        until(() -> "WizardFilmFirstFragment".equals(shown()) ? screen : null);
        screen.onBackPressed();
        click(until(() -> text("Night Freight")));
        until(() -> "WizardFilmFirstFragment".equals(shown()) && text("Night Freight") != null && selectedDay() != null && selectedDay().startsWith("TODAY") ? screen : null);
    }

    /**
     * On a phone: a film's page names the film in its toolbar and its header and draws no other title over them, and
     * shows its classification with the classification's description and the customers' average rating with its count
     * (an open film no opening date); its ← goes back to the film list, first from the wrong film.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void filmPagesShowTheirOwnTitlesAndGoBackByTheArrow() throws Exception {
        launch();
        fromDrawer(R.id.menu_drawer_item_movies);
        String[][] details = {{"Night Freight", "R16", "Violence, offensive language", "4.4/10 (12 ratings)"}, {"The Lighthouse Keeper", "M", "Violence", "4.1/10 (23 ratings)"}};
        for (String[] shows : details) {
            String film = shows[0];
            click(until(() -> "FilmContentFragment".equals(shown()) ? text(film) : null));
            until(() -> "WizardFilmFirstFragment".equals(shown()) ? find(screen.getWindow().getDecorView(), R.id.collapsing_toolbar_title, film) : null);
            assertEquals(film, ((TextView) view(R.id.toolbar_text)).getText().toString());
            assertFalse("the header draws a title of its own", ((CollapsingToolbarLayout) view(R.id.collapsing_toolbar_layout)).isTitleEnabled());
            assertNull("the toolbar draws a title of its own", ((Toolbar) view(R.id.toolbar)).getTitle());
            RecyclerView list = (RecyclerView) find(screen.getWindow().getDecorView(), RecyclerView.class);
            TextView average = (TextView) until(() -> {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return view(R.id.average_rating);
            });
            assertEquals(shows[3], average.getText().toString());
            assertEquals(shows[1], ((TextView) view(R.id.censor_rating)).getText().toString());
            assertEquals(shows[2], ((TextView) view(R.id.rating_description)).getText().toString());
            assertNull(view(R.id.opening_date));
            click(find(view(R.id.toolbar), ImageButton.class));
        }
        until(() -> "FilmContentFragment".equals(shown()) ? text("Night Freight") : null);
    }

    /** The home page: the picker changes the watch-now cinema; a recommended film opens its sessions, a watch-now session its tickets; a film from the film list then opens its session at another cinema. */
    @Test
    public void homePageRecommendedFilmAndWatchNowSession() throws Exception {
        launch();
        ActivityController<? extends Activity> home = controller;
        click(until(() -> "HomePageFragment".equals(shown()) ? text("Change") : null));
        View picker = until(() -> ShadowDialog.getLatestDialog() != null ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : null);
        // a search that matches no cinema, then one that does
        EditText search = (EditText) until(() -> find(picker, EditText.class));
        search.setText("Zz");
        until(() -> find(picker, -1, "Harbour Street") == null ? search : null);
        search.setText("Hill");
        click(until(() -> find(picker, -1, "Hill Road")));
        until(() -> text("Hill Road"));
        RecyclerView list = (RecyclerView) find(screen.getWindow().getDecorView(), RecyclerView.class);
        click(until(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return text("Rocket Goat");
        }));
        open(until(() -> shadowOf(app).getNextStartedActivity()));
        until(() -> "WizardFilmFirstFragment".equals(shown()) ? text("A goat builds a rocket") : null);

        controller = home;
        screen = home.get();
        click(until(() -> {
            list.scrollToPosition(0);
            return text(" mins");
        }));
        open(until(() -> shadowOf(app).getNextStartedActivity()));
        until(() -> "WizardTicketListFragment".equals(shown()) ? text("Premium Adult") : null);
        // the session itself depends on the hour the run reaches it (11:00 AM begins while a run at 10:5x goes on)
        assertTrue(texts(screen.getWindow().getDecorView()), text("Hill Road") != null);

        // Back, Back; a film from the film list then takes no cinema from the watch-now order
        screen.onBackPressed();
        screen.onBackPressed();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        controller = home;
        screen = home.get();
        fromDrawer(R.id.menu_drawer_item_movies);
        click(until(() -> text("The Lighthouse Keeper")));
        day(1);
        click(until(() -> find(screen.getWindow().getDecorView(), R.id.session_time, "6:15 PM")));
        until(() -> "WizardTicketListFragment".equals(shown()) ? text("Harbour Street") : null);
    }

    /** A film with a trailer has the play control, which plays that film's video; the trailer rating offers like and dislike. */
    @Test
    public void trailerPlaysFromTheFilmPage() throws Exception {
        launch();
        open(new Intent(app, MainActivity.class).setAction(MainActivity.ACTION_SHOW_MOVIES));
        open(until(() -> shadowOf(app).getNextStartedActivity()));
        click(until(() -> text("Night Freight")));
        click(until(() -> view(R.id.play_trailer)));
        visit(YoutubeIFrameActivity.class, player ->
                assertTrue(shadowOf((WebView) player.findViewById(R.id.webView)).getLastLoadData().data.contains("embed/nightFrt026")));
        RecyclerView details = (RecyclerView) find(screen.getWindow().getDecorView(), RecyclerView.class);
        click(until(() -> {
            details.scrollToPosition(details.getAdapter().getItemCount() - 1);
            return view(R.id.trailer_rating);
        }));
        assertEquals("Rate the trailer", ((TextView) view(R.id.trailer_rating)).getText().toString());
        until(() -> view(R.id.thumbs_up_button));
    }

    /** On the film's page, taps the day so many days from today (tomorrow's sessions have not begun whatever the hour). */
    private void day(int fromToday) {
        click(((ViewGroup) until(() -> "WizardFilmFirstFragment".equals(shown()) ? find(screen.getWindow().getDecorView(), CalendarView.class) : null)).getChildAt(fromToday));
    }

    /** The film page's picked day, as its strip shows it. */
    private String selectedDay() {
        ViewGroup days = (ViewGroup) find(screen.getWindow().getDecorView(), CalendarView.class);
        for (int i = 0; days != null && i < days.getChildCount(); i++) {
            if (days.getChildAt(i).isSelected()) {
                return ((TextView) days.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    /** Opens the filter screen from the button, picks a choice and goes back. */
    private void filter(String choice) throws Exception {
        click(view(R.id.filter_fab));
        visit(FilterActivity.class, filter -> {
            View row = until(() -> {
                // a row below the list's end is scrolled to, as a user does
                View experiences = find(screen.getWindow().getDecorView(), R.id.fragment_filter_list_header_text, null);
                while (!(experiences instanceof ListView)) experiences = (View) experiences.getParent();
                ((ListView) experiences).setSelection(((ListView) experiences).getCount() - 1);
                return text(choice);
            });
            click(row);
        });
    }

    /** Shows the activity that the app started, lets the user act on it and goes back, the screen below pausing meanwhile as on a phone. */
    private <A extends Activity> void visit(Class<A> type, Consumer<A> use) {
        ActivityController<? extends Activity> below = controller;
        Intent intent = until(() -> shadowOf(app).getNextStartedActivity());
        below.pause();
        ActivityController<A> shown = Robolectric.buildActivity(type, intent).setup();
        below.stop();
        screen = shown.get();
        controller = shown;
        use.accept(shown.get());
        shown.get().finish();
        shown.pause();
        below.restart().start().resume();
        shown.stop().destroy();
        controller = below;
        screen = below.get();
    }

    private static String texts(View v) {
        StringBuilder b = new StringBuilder(v instanceof TextView && v.getVisibility() == View.VISIBLE ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && v.getVisibility() == View.VISIBLE && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** Opens the drawer by the toolbar's button and the screen of its item. */
    private void fromDrawer(int item) throws Exception {
        ScreenWalk.openDrawer(screen);
        click(until(() -> screen.findViewById(item)));
        open(until(() -> shadowOf(app).getNextStartedActivity()));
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
        ScreenWalk.tap(v);
        idleAtRealPace();
    }

    /** Lets the app run, its clock keeping pace with the real one (the order has a time limit), until an answer comes. */
    private <T> T until(Supplier<T> answer) {
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; ) {
            idleAtRealPace();
            T value = answer.get();
            if (value != null) return value;
        }
        throw new AssertionError("not shown within 20 s on " + screen.getClass().getSimpleName() + " / " + shown());
    }
}
