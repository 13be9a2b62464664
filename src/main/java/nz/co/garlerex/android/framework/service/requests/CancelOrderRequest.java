/*
 * Carries only the user session id beside the client fields of ClientRequest.
 */
package nz.co.garlerex.android.framework.service.requests;

public class CancelOrderRequest extends ClientRequest {
    public String UserSessionId;
    public CancelOrderRequest() {
    }

    public CancelOrderRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }
}
