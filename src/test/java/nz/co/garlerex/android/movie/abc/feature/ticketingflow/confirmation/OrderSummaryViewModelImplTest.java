/*
 * Checks the order summary for two tickets plus one food item. The test builds the order, starts
 * the summary model, and waits for its total. It then checks that there was no error, that there
 * is one ticket line with quantity 2, that there is one food item across all groups, and that the
 * total contains 46.50.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import nz.co.garlerex.android.movie.abc.appservice.ConcessionsService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.NormalSelection;
import nz.co.garlerex.android.movie.abc.feature.payments.PurchaseBase;

import org.junit.Test;

public class OrderSummaryViewModelImplTest extends PurchaseBase {

    /** The summary checks the food with the server and lists the tickets, the food and the order's total. */
    @Test
    public void theSummaryListsTheOrder() {
        // Two tickets are selected, and the later check expects both of them on one ticket line.
        OrderState order = openOrder(2);
        PurchasableConcession popcorn = await(inject(ConcessionsService.class).getConcessionItemById("0001", "C101"));
        // Adds one of the item fetched from the server to the order's selected food.
        order.getSelectedConcessions().addSelection(new NormalSelection(popcorn, 1));

        OrderSummaryViewModelImpl summary = inject(OrderSummaryViewModelImpl.class);
        // the summary's view clears the model's subscriptions before it initializes it
        summary.cleanup();
        // The summary loads in the background, so the main looper is run in 50 ms steps for up to
        // 10 s until the total text is filled in.
        summary.initialize(() -> null);
        for (long end = System.currentTimeMillis() + 10_000; summary.getTotal().isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotEquals(OrderSummaryViewModel.OrderSummaryState.ERROR, summary.getState().getValue());
        assertEquals(1, summary.getTickets().size());
        assertEquals(2, summary.getTickets().get(0).getQuantity());
        // Food is grouped, so items are counted across every group; one item is expected in all.
        int concessions = 0;
        for (OrderSummaryViewModel.OrderSummaryConcessionGroup group : summary.getConcessions()) {
            concessions += group.getConcessions().size();
        }
        assertEquals(1, concessions);
        // The total covers both tickets and the item; the message shows the actual text when this
        // fails.
        assertTrue(summary.getTotal(), summary.getTotal().contains("46.50"));
    }
}
