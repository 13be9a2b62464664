/*
 * Carries the user session, message id, RecognitionId and MessageData for a member message; the
 * two-argument constructor passes clientClass and clientId to ClientRequest.
 */
package nz.co.garlerex.android.framework.service.requests;

public class RespondMemberMessageRequest extends ClientRequest {
    public String UserSessionId;
    public int RecognitionId;
    public String MessageId;
    public String MessageData;

    public RespondMemberMessageRequest() {
    }

    public RespondMemberMessageRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }
}
