/*
 * Runs the concessions service against the stub backend through PurchaseBase helpers. The test
 * opens an order with one ticket, loads the cinema's concession tabs and one item by id, and adds
 * two of that item to the order. It then sends the concessions and checks both the concession
 * subtotal and the order total.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionTab;
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.NormalSelection;
import nz.co.garlerex.android.movie.abc.feature.payments.PurchaseBase;

import org.junit.Test;

public class ConcessionsServiceImplTest extends PurchaseBase {

    /** Food and drink of the cinema's tabs join the order of tickets, and the order's total takes them in. */
    @Test
    public void concessionsJoinTheOrder() {
        // One ticket, which gives the 1850 that appears in the expected order total at the end.
        OrderState order = openOrder(1);
        ConcessionsService concessions = inject(ConcessionsService.class);
        List<ConcessionTab> tabs = await(concessions.getConcessionTabsForCinema("0001", true));
        // At least two tabs must come back, or the test stops here.
        assertTrue(tabs.size() >= 2);
        PurchasableConcession popcorn = await(concessions.getConcessionItemById("0001", "C101"));
        assertEquals("Small popcorn", popcorn.getDescription());

        // A NormalSelection of quantity 2; the expected subtotal below is this quantity times the
        // item's 650.
        order.getSelectedConcessions().addSelection(new NormalSelection(popcorn, 2));
        await(concessions.sendConcessions(true));
        // 2 × 650 = 1300 cents for the two popcorns.
        assertEquals(2 * 650, order.getSelectedConcessions().getTotalCostInCents());
        // The total is recalculated explicitly before it is read.
        order.calculateOrderTotal();
        // 1850 for the ticket plus 1300 for the concessions gives 3150 cents.
        assertEquals(1850 + 2 * 650, order.getOrderTotalInCents());
    }
}
