/*
 * Carries a user session id and an array of member activity items, along with the client fields
 * inherited from ClientRequest.
 */
package nz.co.garlerex.android.framework.service.requests;

import unnamed.MemberActivity;

public class AddMemberActivityRequest extends ClientRequest {
    public String UserSessionId;
    public MemberActivity[] Items;

    public AddMemberActivityRequest() {
    }

    public AddMemberActivityRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }
}
