package unnamed;

/**
 * A member's reply to a loyalty message: the message it answers, the recognition it belongs to and
 * the reply data (empty when the member deletes the message).
 */
public final class LoyaltyMessageResponse {
    public Integer MessageId;
    public int RecognitionId;
    public String MessageData;
}
