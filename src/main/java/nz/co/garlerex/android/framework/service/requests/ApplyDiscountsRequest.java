/*
 * Carries cart items as ticket discounts for a user session, with a flag asking for the order in
 * the reply.
 */
package nz.co.garlerex.android.framework.service.requests;

import unnamed.CartItem;

public class ApplyDiscountsRequest extends ClientRequest {
    public String UserSessionId;
    public CartItem[] TicketDiscounts;
    public boolean ReturnOrder;
    public ApplyDiscountsRequest() {
    }

    public ApplyDiscountsRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }
}
