package unnamed;

import org.joda.time.DateTime;

/**
 * A message sent to a loyalty member, as the loyalty API returns it. MessageReadDate stays null
 * until the member has opened the message.
 */
public final class LoyaltyMessage {
    public String MessageId;
    public int RecognitionId;
    public boolean ResponseRequired;
    public String MessageSubject;
    public String MessageText;
    public DateTime MessageCreationDate;
    public DateTime MessageReadDate;
    public String ResponseDataType;
}
