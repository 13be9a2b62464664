/*
 * Checks the film-first browsing screen: a chosen film's details and the cinemas that screen it,
 * each with sessions. The film is read back from the repository once the background store has it,
 * and the order is reset for the film-first flow. The view model is started with the order's film
 * id. Cached Singles on the rows and details streams are subscribed before loading so their first
 * matching values are kept. The test selects the second day of the date strip, then checks the
 * title and summary and the cinema names with their sessions.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.reactivex.Observable;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.Set;
import java.util.TreeSet;

import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateService;
import nz.co.garlerex.android.movie.abc.feature.calendar.CalendarViewModel;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaRowModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmDetailsModel;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsServiceTest;
import nz.co.garlerex.android.movie.abc.models.Film;

import org.junit.Test;

import stubserver.BackendTest;

public class FilmSessionsViewModelTest extends BackendTest {

    /** A chosen film shows its details and the cinemas that screen it, each with sessions. */
    @Test
    public void aChosenFilmShowsItsDetailsAndCinemas() {
        SettingsServiceTest.loadLaunchData();
        FilmRepository films = inject(FilmRepository.class);
        await(films.getFilms(List.of(), true, false));
        // the list is stored in the background
        Film film = await(Observable.interval(50, TimeUnit.MILLISECONDS)
                .flatMapMaybe(t -> films.getFilmById("HO00000101").toMaybe().onErrorComplete()).firstOrError());
        // The film-first reset puts this film's id on the order, which init reads on the next
        // line.
        inject(IOrderStateService.class).resetOrderStateForFilmsFirstPurchaseFlow(film);

        FilmSessionsViewModel viewModel = inject(FilmSessionsViewModel.class);
        viewModel.init(inject(OrderState.class).getFilmId());
        Single<List<?>> rowsWithSessions = viewModel.getRowsObservable()
                .filter(r -> ((List<?>) r).stream().anyMatch(CinemaRowModel.class::isInstance)).firstOrError().cache();
        rowsWithSessions.subscribe((r, e) -> { });
        // Only a Data emission counts as details shown. cache holds it for the await after the day
        // is selected.
        Single<FilmDetailsModel.Data> detailsShown = viewModel.getFilmDetailsModelObservable()
                .filter(FilmDetailsModel.Data.class::isInstance).firstOrError().cache();
        detailsShown.subscribe((d, e) -> { });
        viewModel.loadData(false);
        // the next day of the date strip, as a tap on it: today's sessions may all have started
        CalendarViewModel days = viewModel.getSessionsCalendarViewModel();
        // Waits until a second day exists before it is selected.
        await(Observable.interval(50, TimeUnit.MILLISECONDS).filter(t -> days.availableDays.size() > 1).firstOrError());
        days.setSelectedDayIndex(1);
        List<?> rows = await(rowsWithSessions);
        FilmDetailsModel.Data details = await(detailsShown);
        assertEquals("The Lighthouse Keeper", details.getTitle());
        assertEquals("A keeper on a remote rock finds a message that should not exist.", details.getSummary());
        Set<String> cinemas = new TreeSet<>();
        for (Object row : rows) {
            if (row instanceof CinemaRowModel) {
                cinemas.add(((CinemaRowModel) row).getCinemaName());
                assertTrue(!((CinemaRowModel) row).getSessionGroup().getSessions().isEmpty());
            }
        }
        // At least one cinema row must appear, and every name must be "Harbour Street" or "Beach
        // Parade".
        assertTrue(cinemas.toString(), Set.of("Harbour Street", "Beach Parade").containsAll(cinemas) && !cinemas.isEmpty());
    }
}
