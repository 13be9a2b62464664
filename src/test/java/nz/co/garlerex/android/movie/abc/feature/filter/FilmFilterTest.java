/*
 * Checks the film list as shaped by the cinema picker and the sort order, and checks the picker's
 * text search. Each test loads launch data, starts the picker and polls every 50 ms until at least
 * three cinemas are shown. The first test picks one cinema, sets Z-A order and waits for a
 * successful filtered result of two films. The second drops a catalogue field before loading and
 * expects an empty search result.
 */
package nz.co.garlerex.android.movie.abc.feature.filter;

import static org.junit.Assert.assertEquals;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder;
import nz.co.garlerex.android.movie.abc.feature.filter.cinemas.popup.ICinemaPickerViewModel;
import nz.co.garlerex.android.movie.abc.feature.filter.movies.MovieFilterPresenter;
import nz.co.garlerex.android.movie.abc.feature.filter.services.FilteredFilmsService;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsServiceTest;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.utils.ResultData;
import nz.co.garlerex.android.movie.abc.utils.ResultStateSuccess;

import org.junit.Test;

import stubserver.BackendTest;

public class FilmFilterTest extends BackendTest {

    /** A cinema ticked in the picker and a Z-A sort order narrow and order the film list. */
    @Test
    public void thePickedCinemaAndSortOrderShapeTheFilmList() {
        SettingsServiceTest.loadLaunchData();
        ICinemaPickerViewModel picker = inject(ICinemaPickerViewModel.class);
        picker.start();
        // The interval completes on the first tick that finds three or more cinemas, and await
        // blocks until then.
        await(Observable.interval(50, TimeUnit.MILLISECONDS).filter(t -> picker.getCinemasToDisplay().size() >= 3).firstOrError());
        picker.selectionChanged(List.of("0003"));
        // The picker is stopped after the selection and before the sort order is set and the
        // filtered list is read.
        picker.stop();
        inject(MovieFilterPresenter.class).setSortOrder(FilmSortOrder.ALPHA_Z_A);

        FilteredFilmsService service = inject(FilteredFilmsService.class);
        Observable<ResultData<List<Film>>> films = service.getFilteredFilms();
        // Loading states and lists of any other size are skipped; only a success with exactly two
        // films is taken, and its titles must be in Z-A order.
        ResultData<List<Film>> shown = first(films.filter(r -> r.getState() == ResultStateSuccess.INSTANCE
                && r.getData().size() == 2));
        List<String> titles = new ArrayList<>();
        shown.getData().forEach(f -> titles.add(f.getTitle()));
        assertEquals(List.of("The Lighthouse Keeper", "Paper Moons"), titles);
    }

    /** A word that no cinema holds finds none in the picker's search, though the cinemas have no second address line. */
    @Test
    public void thePickerSearchFindsNoCinemaForAWordNoneHolds() {
        // Has the base class leave the address2 field out of the cinemas catalogue before launch
        // data loads, so the search runs over cinemas without it.
        leaveOutOfCatalogue("cinemas", "address2");
        SettingsServiceTest.loadLaunchData();
        ICinemaPickerViewModel picker = inject(ICinemaPickerViewModel.class);
        picker.start();
        await(Observable.interval(50, TimeUnit.MILLISECONDS).filter(t -> picker.getCinemasToDisplay().size() >= 3).firstOrError());
        picker.updateSearchQuery("nu");
        assertEquals(List.of(), new ArrayList<>(picker.getCinemasToDisplay()));
    }
}
