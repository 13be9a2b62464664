/*
 * Carries the seats picked for one cinema session under a user session, plus a ReturnOrder flag;
 * the two-argument constructor hands clientClass and clientId to ClientRequest.
 */
package nz.co.garlerex.android.framework.service.requests;

import java.util.List;

public class SetSelectedSeatsRequest extends ClientRequest {
    public String UserSessionId;
    public String CinemaId;
    public String SessionId;
    public List<SelectedSeatRequestEntity> SelectedSeats;
    public boolean ReturnOrder;
    public SetSelectedSeatsRequest() {
    }

    public SetSelectedSeatsRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }
}
