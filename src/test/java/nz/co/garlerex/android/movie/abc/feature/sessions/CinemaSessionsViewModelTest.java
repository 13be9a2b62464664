/*
 * Checks the cinema-first browsing screen: the cinema list, the chosen cinema's header, and its
 * film rows with sessions. Launch data and films are loaded, then the order state is reset for
 * cinema "0001" and the view model is started with that order's cinema id. A cached Single on the
 * rows stream is subscribed before loading, so the first list containing a film row is not lost.
 * The test then waits for the date strip to hold a second day and selects it. Each film row must
 * have sessions and must be one of three known films.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateService;
import nz.co.garlerex.android.movie.abc.feature.calendar.CalendarViewModel;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaDetailsModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowModel;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsServiceTest;
import nz.co.garlerex.android.movie.abc.models.Cinema;

import org.junit.Test;

import stubserver.BackendTest;

public class CinemaSessionsViewModelTest extends BackendTest {

    /** The cinema list, then a chosen cinema's header and the films it shows with their sessions. */
    @Test
    public void aChosenCinemaShowsItsFilmsAndSessions() {
        SettingsServiceTest.loadLaunchData();
        List<Cinema> cinemas = await(inject(CinemaService.class).getCinemasSingle(false, true));
        assertEquals(3, cinemas.size());
        // Cinema "0001" is the one whose header must read "Harbour Street".
        Cinema harbour = cinemas.stream().filter(c -> c.getId().equals("0001")).findFirst().get();
        await(inject(FilmRepository.class).getFilms(List.of(), true, false));
        // Resetting the order for the cinema-first flow is what gives the view model its cinema id
        // on the next lines.
        inject(IOrderStateService.class).resetOrderStateForCinemasFirstPurchaseFlow(harbour);

        CinemaSessionsViewModel viewModel = inject(CinemaSessionsViewModel.class);
        viewModel.init(inject(OrderState.class).getCinemaId());
        // The first header emitted must be the Data form, with a title and the call action
        // visible.
        CinemaDetailsModel details = first(viewModel.getCinemaDetailsModelObservable());
        assertEquals("Harbour Street", ((CinemaDetailsModel.Data) details).getTitle());
        assertTrue(((CinemaDetailsModel.Data) details).getCallVisible());

        // Only the first emitted list containing at least one FilmRowModel counts. cache keeps
        // that value so the later await still sees it.
        Single<List<?>> rowsWithSessions = viewModel.getRowsObservable()
                .filter(r -> ((List<?>) r).stream().anyMatch(FilmRowModel.class::isInstance)).firstOrError().cache();
        // Subscribing now starts listening before loadData emits, and the empty callback ignores
        // both result and error.
        rowsWithSessions.subscribe((r, e) -> { });
        viewModel.loadData(false);
        // the next day of the date strip, as a tap on it: today's sessions may all have started
        CalendarViewModel days = viewModel.getSessionsCalendarViewModel();
        // Polls every 50 ms until the strip has more than one day, since index 1 below must exist.
        await(Observable.interval(50, TimeUnit.MILLISECONDS).filter(t -> days.availableDays.size() > 1).firstOrError());
        days.setSelectedDayIndex(1);
        List<?> rows = await(rowsWithSessions);
        Set<String> films = new TreeSet<>();
        for (Object row : rows) {
            if (row instanceof FilmRowModel) {
                films.add(((FilmRowModel) row).getFilmId());
                assertFalse(((FilmRowModel) row).getSessionGroup().getSessions().isEmpty());
            }
        }
        // The set cannot be empty, because the rows filter required a film row; every film id must
        // be one of the three listed.
        assertTrue(films.toString(), Set.of("HO00000101", "HO00000102", "HO00000103").containsAll(films));
    }
}
