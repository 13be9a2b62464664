/*
 * Carries a user session id, an array of ticket removals and a flag asking for the order in the
 * reply.
 */
package nz.co.garlerex.android.framework.service.requests;

import unnamed.TicketRemoval;

public class RemoveTicketsRequest extends ClientRequest {
    public String UserSessionId;
    public TicketRemoval[] TicketRemovals;
    public boolean ReturnOrder;
    public RemoveTicketsRequest() {
    }

    public RemoveTicketsRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }
}
