/*
 * Checks that FilterData persists a saved filter, so that a second instance built on the same
 * application reads it back. It also checks that the saved site group id only resolves to an
 * entity after the site group list is supplied. The test runs under Robolectric with a bare
 * Application.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import io.reactivex.observers.TestObserver;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder;
import nz.co.garlerex.android.movie.abc.feature.filter.models.FilterDataModel;
import nz.co.garlerex.android.movie.mobileApi.models.SiteGroupEntity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterDataTest {

    @Test
    public void savedFilterOutlivesTheInstanceAndFindsItsSiteGroup() {
        FilterData filterData = new FilterData(RuntimeEnvironment.getApplication());
        // Subscribes before saving, so the observer's second value, at index 1, is the saved
        // filter.
        TestObserver<FilterDataModel> filters = filterData.getFilter().test();

        filterData.saveFilter(new FilterDataModel("north", Arrays.asList("3D", "VIP"), Arrays.asList("001"), FilmSortOrder.ALPHA_A_Z));

        FilterDataModel saved = new FilterDataModel("north", Arrays.asList("3D", "VIP"), Arrays.asList("001"), FilmSortOrder.ALPHA_A_Z);
        // A separate but equal FilterDataModel is compared, so this relies on the model's equality
        // rather than on identity.
        filters.assertValueAt(1, saved);

        // A fresh instance has no in-memory state, so the values read here must come from storage.
        FilterData restarted = new FilterData(RuntimeEnvironment.getApplication());
        assertEquals(Arrays.asList("3D", "VIP"), restarted.getCurrent().getAttributes());
        assertEquals(FilmSortOrder.ALPHA_A_Z, restarted.getCurrent().getFilmSortOrder());
        // Only the site group id was stored, and no site group entities are known yet.
        assertNull(restarted.getSelectedSiteGroup());

        SiteGroupEntity south = new SiteGroupEntity("south", "South");
        SiteGroupEntity north = new SiteGroupEntity("north", "North");
        restarted.setSiteGroupData(Arrays.asList(south, north));
        // The entity is matched by its id "north", not by its place in the list, and the instance
        // from the list is returned.
        assertSame(north, restarted.getSelectedSiteGroup());

        restarted.clearSelectedAttributes();
        assertEquals(0, restarted.getSelectedAttributes().size());
    }
}
