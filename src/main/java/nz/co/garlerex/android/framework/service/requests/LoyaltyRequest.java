/*
 * Carries a user session id and one loyalty member entity, together with the client fields
 * inherited from ClientRequest.
 */
package nz.co.garlerex.android.framework.service.requests;

import nz.co.garlerex.android.framework.service.responses.loyalty.LoyaltyMemberV1Entity;

public class LoyaltyRequest extends ClientRequest {
    public String UserSessionId;
    public LoyaltyMemberV1Entity LoyaltyMember;

    public LoyaltyRequest() {
    }

    public LoyaltyRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }
}
