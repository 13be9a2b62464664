/*
 * Carries the Email and UserName to check; VerifyNewMembershipDetailsResponse answers with one
 * already-in-use flag for each.
 */
package nz.co.garlerex.android.framework.service.requests;

public class VerifyNewMembershipDetailsRequest extends ClientRequest {
    public String Email;
    public String UserName;

    public VerifyNewMembershipDetailsRequest() {
    }

    public VerifyNewMembershipDetailsRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }
}
