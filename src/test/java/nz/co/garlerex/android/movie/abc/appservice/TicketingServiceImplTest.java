package nz.co.garlerex.android.movie.abc.appservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.payments.PurchaseBase;

import org.junit.Test;

public class TicketingServiceImplTest extends PurchaseBase {

    /** Chosen tickets go to the server, which holds them; the order takes their price and the booking fee. */
    @Test
    public void addTicketsHoldsTheTickets() {
        OrderState order = openOrder(2);
        assertEquals(2, order.getSelectedTickets().size());
        order.calculateOrderTotal();
        assertEquals(2 * 1850, order.getOrderTotalInCents());
        assertTrue(order.getBookingFeeInCents() > 0);
        assertTrue(order.getOrderTimeOutDateTime().isAfterNow());
    }
}
