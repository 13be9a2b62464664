/*
 * Carries user session, cinema and session ids, concession entries and in-seat delivery info,
 * flags to return the order and replace existing concessions, and a linked booking id.
 */
package nz.co.garlerex.android.framework.service.requests;

import unnamed.AddToOrderModel;
import unnamed.InSeatOrderDeliveryInfo;

public class AddConcessionsRequest extends ClientRequest {
    public String UserSessionId;
    public String CinemaId;
    public String SessionId;
    public AddToOrderModel[] Concessions;
    public InSeatOrderDeliveryInfo InSeatOrderDeliveryInfo;
    public boolean ReturnOrder;
    public boolean ReplaceExistingConcessions;
    public String LinkedBookingId;
    public AddConcessionsRequest() {
    }

    public AddConcessionsRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }
}
