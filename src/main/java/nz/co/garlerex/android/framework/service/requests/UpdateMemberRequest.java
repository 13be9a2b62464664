/*
 * Carries the user session, the member as a V1 loyalty entity and an UpdatePreferences flag; the
 * two-argument constructor passes client class and id to ClientRequest.
 */
package nz.co.garlerex.android.framework.service.requests;

import nz.co.garlerex.android.framework.service.responses.loyalty.LoyaltyMemberV1Entity;

public class UpdateMemberRequest extends ClientRequest {
    public String UserSessionId;
    public LoyaltyMemberV1Entity LoyaltyMember;
    public boolean UpdatePreferences;

    public UpdateMemberRequest() {
    }

    public UpdateMemberRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }
}
