/*
 * Loads launch data, initializes the home page view model and reads each of its streams, waiting
 * past empty or absent values. It checks for exactly one advert and its link, the first
 * recommended film, the preferred cinema's name, and that the status settles on idle.
 */
package nz.co.garlerex.android.movie.abc.feature.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.common.base.Optional;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.advertising.Advertisement;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsServiceTest;

import org.junit.Test;

import stubserver.BackendTest;

public class HomePageViewModelTest extends BackendTest {

    /** The home page shows the mobile adverts, the best rated films first and the preferred cinema's name. */
    @Test
    public void theHomePageShowsAdvertsFilmsAndThePreferredCinema() {
        SettingsServiceTest.loadLaunchData();
        HomePageViewModel viewModel = inject(HomePageViewModel.class);
        viewModel.initialize();

        // Streams may first emit empty lists while loading, so each read waits for the first
        // non-empty value.
        List<Advertisement> adverts = first(viewModel.getAdvertisements().filter(a -> !((List<?>) a).isEmpty()));
        assertEquals(1, adverts.size());
        assertEquals("https://example.org/ads/recliners", adverts.get(0).getLinkUrl());
        List<HomePageFilmViewData> films = first(viewModel.getRecommendedFilms().filter(f -> !((List<?>) f).isEmpty()));
        assertEquals("Night Freight", films.get(0).getTitle());
        Optional<String> cinema = first(viewModel.getCinemaName().filter(name -> ((Optional<?>) name).isPresent()));
        assertEquals("Harbour Street", cinema.get());
        // Loading states are skipped, and the first other status must be idle, so an error state
        // fails the test.
        assertTrue(first(viewModel.getStatus().filter(s -> !(s instanceof StateLoading))) instanceof StateIdle);
    }
}
