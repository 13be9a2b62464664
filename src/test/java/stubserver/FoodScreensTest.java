package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;

import org.junit.Test;

/** The food step's jobs, walked from the launcher as a user does. */
public class FoodScreensTest extends ScreenWalk {

    /** The toolbar's search lists the matching items, says so when nothing matches, and stays open for a second item after the first is added. */
    @Test
    public void twoItemsFromOneSearch() {
        toFood("The Lighthouse Keeper", "6:15 PM");
        MenuItem search = ((Toolbar) view(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("zzz", true);
        until(() -> text("No items match."));
        ((SearchView) search.getActionView()).setQuery("pop", true);
        Activity grid = screen();
        click(until(() -> text("Large popcorn")));
        assertNull(text("Soft drink"));
        click(until(() -> screen() != grid ? view(R.id.concession_popup_commit) : null));
        until(() -> screen() == grid ? text("1 × Large popcorn") : null);
        search = ((Toolbar) view(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        assertEquals("pop", ((SearchView) search.getActionView()).getQuery().toString());
        click(text("Small popcorn"));
        click(until(() -> screen() != grid ? view(R.id.concession_popup_commit) : null));
        assertNotNull(until(() -> screen() == grid ? text("1 × Small popcorn") : null));
        assertEquals(1550, inject(OrderState.class).getSelectedConcessions().getTotalCostInCents());
        ((Toolbar) view(R.id.toolbar)).getMenu().findItem(R.id.action_search).collapseActionView();
        assertNotNull(until(() -> text("Drinks")));
    }
}
