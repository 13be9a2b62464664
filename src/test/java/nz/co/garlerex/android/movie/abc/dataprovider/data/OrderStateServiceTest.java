/*
 * Checks the two food-only resets of OrderStateService on the order state that PurchaseBase
 * provides. The first reset is for pick-up at a cinema and the second adds food to an existing
 * booking. The service, ConcessionsService and OrderState all come from inject, so the assertions
 * read the same OrderState object that each reset changes in place.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import nz.co.garlerex.android.movie.abc.appservice.ConcessionsService;
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.NormalSelection;
import nz.co.garlerex.android.movie.abc.feature.payments.PurchaseBase;
import nz.co.garlerex.android.movie.abc.models.Booking;

import org.junit.Test;

public class OrderStateServiceTest extends PurchaseBase {

    /** Food alone is ordered for pick-up at the cinema, or for delivery to the seats of an existing booking. */
    @Test
    public void foodIsOrderedAloneOrToABooking() {
        // A two-ticket booking, whose two seats must appear in the order after the
        // existing-booking reset.
        Booking booking = buyTickets(2);
        OrderStateService service = inject(OrderStateService.class);
        ConcessionsService concessions = inject(ConcessionsService.class);
        OrderState order = inject(OrderState.class);

        service.resetOrderStateForFoodPurchaseFlowPickUp(booking.getCinema());
        assertTrue(order.isFoodAndDrinkFlow());
        assertTrue(order.getSelectedTickets().isEmpty());
        // Blocks until the item arrives; the totals below imply a price of 450 cents for one unit.
        PurchasableConcession drink = await(concessions.getConcessionItemById("0001", "C201"));
        order.getSelectedConcessions().addSelection(new NormalSelection(drink, 1));
        // The selection is sent to the server before calculateOrderTotal, and the total is read
        // only after that.
        await(concessions.sendConcessions(true));
        order.calculateOrderTotal();
        assertEquals(450, order.getOrderTotalInCents());
        // A pick-up order has no booking linked to it.
        assertNull(order.getLinkedBookingId());

        // Clears the pick-up selection, so the second total counts only the drinks added after
        // this point.
        service.resetOrderStateForFoodPurchaseFlowExistingBooking(booking);
        assertEquals(booking.vistaBookingId, order.getLinkedBookingId());
        assertEquals(2, order.getConfirmedSeatsInOrder().size());
        assertTrue(order.getSelectedConcessions().getSelections().isEmpty());
        order.getSelectedConcessions().addSelection(new NormalSelection(drink, 2));
        await(concessions.sendConcessions(true));
        order.calculateOrderTotal();
        // Two drinks at 450 cents make 900.
        assertEquals(900, order.getOrderTotalInCents());
    }
}
