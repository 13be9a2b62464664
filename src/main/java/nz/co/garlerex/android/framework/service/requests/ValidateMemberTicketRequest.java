/*
 * Carries the user session, the cinema and session ids, and an array of ConnectTicketType; the
 * two-argument constructor passes client class and id to ClientRequest.
 */
package nz.co.garlerex.android.framework.service.requests;

import unnamed.ConnectTicketType;

public class ValidateMemberTicketRequest extends ClientRequest {
    public String UserSessionId;
    public String CinemaId;
    public String SessionId;
    public ConnectTicketType[] TicketTypes;

    public ValidateMemberTicketRequest() {
    }

    public ValidateMemberTicketRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }
}
