package nz.co.garlerex.android.movie.abc.feature.sessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.Set;
import java.util.TreeSet;

import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaRowModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmDetailsModel;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsServiceTest;
import nz.co.garlerex.android.movie.abc.models.Film;

import org.junit.Test;

import stubserver.FreshAppTest;

public class FilmSessionsViewModelTest extends FreshAppTest {

    /** A chosen film shows its details and the cinemas that screen it, each with sessions. */
    @Test
    public void aChosenFilmShowsItsDetailsAndCinemas() {
        SettingsServiceTest.loadLaunchData();
        FilmRepository films = inject(FilmRepository.class);
        await(films.getFilms(List.of(), true, false));
        // the list is stored in the background
        Film film = await(Observable.interval(50, TimeUnit.MILLISECONDS)
                .flatMapMaybe(t -> films.getFilmById("HO00000101").toMaybe().onErrorComplete()).firstOrError());
        inject(IOrderStateService.class).resetOrderStateForFilmsFirstPurchaseFlow(film);

        FilmSessionsViewModel viewModel = inject(FilmSessionsViewModel.class);
        viewModel.init(inject(OrderState.class).getFilmId());
        viewModel.loadData(false);
        FilmDetailsModel.Data details = first(viewModel.getFilmDetailsModelObservable().filter(FilmDetailsModel.Data.class::isInstance));
        assertEquals("The Lighthouse Keeper", details.getTitle());
        assertEquals("A keeper on a remote rock finds a message that should not exist.", details.getSummary());

        List<?> rows = first(viewModel.getRowsObservable().filter(r -> ((List<?>) r).stream().anyMatch(CinemaRowModel.class::isInstance)));
        Set<String> cinemas = new TreeSet<>();
        for (Object row : rows) {
            if (row instanceof CinemaRowModel) {
                cinemas.add(((CinemaRowModel) row).getCinemaName());
                assertTrue(!((CinemaRowModel) row).getSessionGroup().getSessions().isEmpty());
            }
        }
        assertTrue(cinemas.toString(), Set.of("Harbour Street", "Beach Parade").containsAll(cinemas) && !cinemas.isEmpty());
    }
}
