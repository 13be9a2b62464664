package unnamed;

import org.joda.time.DateTime;

/**
 * One tracked member activity, sent to the loyalty server and kept in storage until it is sent.
 */
public class MemberActivity {
    public String MembershipId;
    public DateTime ActivityTimeUtc;
    public DateTime ActivityTimeLocal;
    public Integer NotificationId;
    public int MessageId;
    public String Status;
    public String Text;
    public String Action;
    public String ActionArg;
    public String Source;
}
