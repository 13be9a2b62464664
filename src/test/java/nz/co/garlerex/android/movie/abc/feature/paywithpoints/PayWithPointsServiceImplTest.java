/*
 * Opens an order, adds one concession item to it, and checks that paying with points is refused
 * before a member signs in and allowed after. The same service instance is asked both times, so
 * its answer follows the sign-in state at the moment of the call.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import nz.co.garlerex.android.movie.abc.appservice.ConcessionsService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.NormalSelection;
import nz.co.garlerex.android.movie.abc.feature.payments.PurchaseBase;

import org.junit.Test;

public class PayWithPointsServiceImplTest extends PurchaseBase {

    /** A signed-in member with enough points may pay for a reward item with them; an anonymous customer may not. */
    @Test
    public void aMembersRewardItemCanBePaidWithPoints() {
        OrderState order = openOrder(1);
        // The item is looked up at cinema 0001, the cinema where openOrder makes its order.
        PurchasableConcession popcorn = await(inject(ConcessionsService.class).getConcessionItemById("0001", "C101"));
        order.getSelectedConcessions().addSelection(new NormalSelection(popcorn, 1));
        PayWithPointsService points = inject(PayWithPointsService.class);
        // No member is signed in yet, so points cannot pay.
        assertFalse(points.getOrderIsEligibleForPayWithPoints());

        await(inject(LoyaltyService.class).loginLoyaltyMember("jamie@example.com", "secret123"));
        // The sign-in alone changes the answer; the order and its selection stay as they were.
        assertTrue(points.getOrderIsEligibleForPayWithPoints());
    }
}
