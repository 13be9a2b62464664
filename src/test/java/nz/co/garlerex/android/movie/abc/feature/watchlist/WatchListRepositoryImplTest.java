package nz.co.garlerex.android.movie.abc.feature.watchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.utils.ResultData;
import nz.co.garlerex.android.movie.abc.utils.ResultStateSuccess;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import stubserver.BackendTest;

public class WatchListRepositoryImplTest extends BackendTest {

    private static List<String> loaded(WatchListRepository watchList) {
        watchList.refresh();
        ResultData<List<String>> result = first(watchList.getWatchlist().filter(r -> r.getState() instanceof ResultStateSuccess));
        return result.getData();
    }

    /** The member's watch list is read from the server; a bookmark is added and another removed there, an unknown film is refused; a change made while the list is fetched holds. */
    @Test
    public void filmsAreBookmarkedAndUnbookmarked() {
        await(inject(LoyaltyService.class).loginLoyaltyMember("jamie@example.com", "secret123"));
        WatchListRepository watchList = inject(WatchListRepository.class);
        assertEquals(Collections.singletonList("HO00000104"), loaded(watchList));

        assertNotNull(failure(watchList.add("HO09999999").toSingleDefault(true)));
        assertEquals("a refused bookmark is taken back", Collections.singletonList("HO00000104"),
                ((ResultData<?>) watchList.getWatchlist().blockingFirst()).getData());

        await(watchList.add("HO00000101"));
        await(watchList.remove("HO00000104"));
        assertEquals(Collections.singletonList("HO00000101"), loaded(inject(WatchListRepository.class)));

        // a bookmark taken off while the list is being fetched goes off at the server too
        watchList.refresh();
        await(watchList.remove("HO00000101"));
        assertEquals(Collections.emptyList(), loaded(watchList));
    }
}
