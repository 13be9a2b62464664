/*
 * Holds just a user session id on top of the client class, id and name from ClientRequest.
 */
package nz.co.garlerex.android.framework.service.requests;

public class ExternalWalletPaymentRequest extends ClientRequest {
    public String UserSessionId;

    public ExternalWalletPaymentRequest() {
    }

    public ExternalWalletPaymentRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }
}
