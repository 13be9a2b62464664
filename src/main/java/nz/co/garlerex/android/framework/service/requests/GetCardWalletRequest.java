/*
 * Holds only a user session id next to the inherited client fields.
 */
package nz.co.garlerex.android.framework.service.requests;

public class GetCardWalletRequest extends ClientRequest {
    public String UserSessionId;

    public GetCardWalletRequest() {
    }

    public GetCardWalletRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }
}
