/*
 * Carries a user session id, an int recognition id, a message id that may be null, and a flag for
 * marking the message responded.
 */
package nz.co.garlerex.android.framework.service.requests;

public class MarkMessageAsReadRequest extends ClientRequest {
    public String UserSessionId;
    public int RecognitionId;
    public Integer MessageId;
    public boolean MarkResponded;

    public MarkMessageAsReadRequest() {
    }

    public MarkMessageAsReadRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }
}
