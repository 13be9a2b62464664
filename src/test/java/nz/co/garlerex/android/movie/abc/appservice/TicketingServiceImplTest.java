/*
 * Tests how tickets are held on the server. The first test opens a two-ticket order and checks the
 * total, a positive booking fee and a future timeout. The second signs in a loyalty member and
 * picks the session that orders first among those starting more than an hour from now. It fetches
 * ticket types, adds the first discounted type, and records what is visible when addTickets
 * completes, to check that deals and the fee are already stored by then.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.deals.data.DealRepository;
import nz.co.garlerex.android.movie.abc.feature.payments.PurchaseBase;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketTypeRepository;
import nz.co.garlerex.android.movie.abc.models.Session;

import org.joda.time.DateTime;

import org.junit.Test;

public class TicketingServiceImplTest extends PurchaseBase {

    /** Chosen tickets go to the server, which holds them; the order takes their price and the booking fee. */
    @Test
    public void addTicketsHoldsTheTickets() {
        OrderState order = openOrder(2);
        assertEquals(2, order.getSelectedTickets().size());
        order.calculateOrderTotal();
        // 2 × 1850 = 3700 cents for the two tickets.
        assertEquals(2 * 1850, order.getOrderTotalInCents());
        assertTrue(order.getBookingFeeInCents() > 0);
        assertTrue(order.getOrderTimeOutDateTime().isAfterNow());
    }

    /** A member's discounted ticket is held only once the discounted order's deals and fee are stored, so the step after it sees them. */
    @Test
    public void aDiscountedTicketIsHeldWithTheDiscountedOrder() {
        launch();
        loadSettings();
        await(inject(LoyaltyService.class).loginLoyaltyMember("jamie@example.com", "secret123"));
        OrderState order = inject(OrderState.class).createNewOrder(false);
        List<Session> sessions = await(inject(SessionService.class).getSessionsForCinema("0001", false, false));
        for (Session s : sessions) {
            // Keeps the session that Session.compareTo orders first among those starting more than
            // one hour from now.
            if (s.getShowtime().isAfter(DateTime.now().plusHours(1)) && (order.getSelectedSession() == null || s.compareTo(order.getSelectedSession()) < 0)) {
                order.setSelectedSession(s);
            }
        }
        List<TicketType> types = await(inject(TicketTypeRepository.class)
                .getAvailableTicketsSingle(order.getTicketingSessionId(), order.getCinemaId(), true, 10, true));
        // The test relies on the first ticket type returned for this member carrying a discount.
        assertNotNull(types.get(0).getDiscount());
        order.addTicket(new Ticket(order.getOrderId(), types.get(0)));
        List<Object> seenWhenHeld = new ArrayList<>();
        // doOnComplete runs inside the completion of addTickets, before await returns. The values
        // recorded are therefore those stored when the hold completes, not later.
        await(inject(TicketingService.class).addTickets().doOnComplete(() -> {
            seenWhenHeld.add(inject(DealRepository.class).getConcessionSuggestedDealsAfterTickets().size());
            seenWhenHeld.add(order.getBookingFeeInCents());
        }));
        // 1650 is the discounted price, against 1850 for the undiscounted ticket in the first
        // test.
        assertEquals(1650, order.getSelectedTickets().get(0).getPriceInCents());
        // One suggested deal and a booking fee of 150 cents must already be visible when
        // addTickets completes.
        assertEquals(List.of(1, 150), seenWhenHeld);
    }
}
