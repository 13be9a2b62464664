/*
 * Loads the launch data, then checks two things. The now showing view model's films for tomorrow
 * include two titles and exclude a third. The coming soon view model lists only that third title.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.films;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.settings.SettingsServiceTest;

import org.junit.Test;

import stubserver.BackendTest;

public class FilmListViewModelTest extends BackendTest {

    /**
     * Casts each element of the emitted list to FilmListDataModel and keeps its title in list
     * order. An element of another type throws ClassCastException.
     */
    private static List<String> titles(Object films) {
        List<String> titles = new ArrayList<>();
        for (Object film : (List<?>) films) {
            titles.add(((FilmListDataModel) film).getTitle());
        }
        return titles;
    }

    /** Now showing lists the films that have sessions on the chosen day; coming soon the film that opens later. */
    @Test
    public void nowShowingAndComingSoonSplitTheFilms() {
        SettingsServiceTest.loadLaunchData();
        NowShowingFilmsViewModel nowShowing = inject(NowShowingFilmsViewModel.class);
        nowShowing.initialize();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        nowShowing.selectDate(CalendarDay.from(tomorrow));
        // Takes the first emitted list that contains this title, which skips lists emitted before
        // tomorrow's films are loaded.
        List<String> showing = titles(first(nowShowing.getFilms().filter(f -> titles(f).contains("Rocket Goat"))));
        assertTrue(showing.toString(), showing.containsAll(List.of("The Lighthouse Keeper", "Night Freight")));
        assertTrue(showing.toString(), !showing.contains("Paper Moons"));

        ComingSoonFilmsViewModel comingSoon = inject(ComingSoonFilmsViewModel.class);
        comingSoon.initialize();
        // Empty emissions are skipped, so the first non-empty list must be exactly this one title.
        assertEquals(List.of("Paper Moons"), titles(first(comingSoon.getFilms().filter(f -> !((List<?>) f).isEmpty()))));
    }
}
