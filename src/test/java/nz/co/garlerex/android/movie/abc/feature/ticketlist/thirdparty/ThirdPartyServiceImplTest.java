/*
 * Checks membership cards for third-party tickets. The server is asked to approve a card for one
 * adult ticket, and an unknown card must be refused. A stored card must then be the only card
 * listed under its program name.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.framework.service.responses.ValidateMemberTicketResponse;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.payments.PurchaseBase;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType;

import org.junit.Test;

public class ThirdPartyServiceImplTest extends PurchaseBase {

    /** A membership card is checked by the server for the ticket and then remembered; an unknown card is refused. */
    @Test
    public void aMembershipCardIsApprovedAndSaved() {
        OrderState order = openOrder(1);
        // The ticket type of the order's first selected ticket, used for the checks below.
        TicketType adult = order.getSelectedTickets().get(0).getType();
        ThirdPartyService service = inject(ThirdPartyService.class);

        // The number starts with a space, and the approval still comes back for ticket type 0001.
        ValidateMemberTicketResponse approval = await(service.validateMemberTickets(adult, 1, " 7000000000000001"));
        assertNotNull(approval.MemberTicketApprovals);
        assertEquals("0001", approval.MemberTicketApprovals.get(0).TicketTypeCode);
        // A short number that is not a known card must fail.
        failure(service.validateMemberTickets(adult, 1, "123"));

        await(service.storeCard("7000000000000001", "Movie Club"));
        List<String> saved = await(service.getSavedCardNumbers("Movie Club"));
        // Reading back under the same program name gives just the stored number.
        assertEquals(Collections.singletonList("7000000000000001"), saved);
    }
}
