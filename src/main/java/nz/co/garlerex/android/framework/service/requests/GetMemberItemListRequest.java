/*
 * Carries a user session id and four flags that choose which member item lists to include: ticket
 * types, discounts, concessions and advance bookings.
 */
package nz.co.garlerex.android.framework.service.requests;

public class GetMemberItemListRequest extends ClientRequest {
    public String UserSessionId;
    public boolean GetTicketTypes;
    public boolean GetDiscounts;
    public boolean GetConcessions;
    public boolean GetAdvanceBookings;

    public GetMemberItemListRequest() {
    }

    public GetMemberItemListRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }
}
