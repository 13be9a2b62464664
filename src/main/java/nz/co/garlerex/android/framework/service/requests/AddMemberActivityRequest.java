package nz.co.garlerex.android.framework.service.requests;

import unnamed.LoyaltyActivity;

public class AddMemberActivityRequest extends ClientRequest {
    public String UserSessionId;
    public LoyaltyActivity[] Items;

    public AddMemberActivityRequest() {
    }

    public AddMemberActivityRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }
}
