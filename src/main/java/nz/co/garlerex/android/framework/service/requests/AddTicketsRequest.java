/*
 * Carries ticket types for one cinema session under a user session id. Its flags ask for the order
 * and seat data back and cover order value processing, seat allocation and seat detail options.
 */
package nz.co.garlerex.android.framework.service.requests;

import unnamed.ConnectTicketType;

public class AddTicketsRequest extends ClientRequest {
    public String UserSessionId;
    public String CinemaId;
    public String SessionId;
    public ConnectTicketType[] TicketTypes;
    public boolean ReturnOrder;
    public boolean ReturnSeatData;
    public boolean ProcessOrderValue;
    public boolean SkipAutoAllocation;
    public boolean UserSelectedSeatingSupported;
    public boolean ExcludeAreasWithoutTickets;
    public boolean IncludeAllSeatPriorities;
    public boolean IncludeSeatNumbers;
    public AddTicketsRequest() {
    }

    public AddTicketsRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }
}
