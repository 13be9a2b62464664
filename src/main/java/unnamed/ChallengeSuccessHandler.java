/*
 * Builds the reply for a successful challenge request from the protocol version, message id and
 * ChallengeData held by ChallengeBase. The continueFlow flag, fixed at construction, picks one of
 * two reply forms.
 */
package unnamed;

import java.io.IOException;

public final class ChallengeSuccessHandler extends ChallengeBase {

    public final boolean continueFlow;

    public ChallengeSuccessHandler(int protocolVersion, int messageId, boolean continueFlow,
            ChallengeData data) {
        super(protocolVersion, messageId, data);
        this.continueFlow = continueFlow;
    }

    @Override
    public final Asn1Object onCReqSuccess() throws IOException {
        ChallengeData data = this.challengeData;

        // When true, the reply comes from ChallengeMessages.cca_continue using the session data,
        // and the payload is never read.
        if (continueFlow) {
            return ChallengeMessages.cca_continue(this.protocolVersion, this.messageId, data.getSessionData());
        } else {
            // Without continuation the raw payload bytes are sent back.
            byte[] payload = ((ChallengePayload) data.payload).toBytes();

            return new LengthPrefixedField(
                    4,
                    this.protocolVersion,
                    this.messageId,
                    new ByteSource(payload));
        }
    }
}
