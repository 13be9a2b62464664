package nz.co.garlerex.android.movie.abc.db.loyalty;

import java.util.Set;

import unnamed.MemberActivity;

/**
 * Member activities that could not be sent yet, and the counters and flags that decide when to
 * ask for feedback.
 */
public interface MemberActivityStorage {

    void addActivities(Set<MemberActivity> activities);

    Set<MemberActivity> getMemberActivities();

    void removeAllActivities();

    int getPurchaseCount();

    void incrementPurchaseCount();

    boolean shouldAskForFeedback();

    void setShouldAskForFeedback(boolean shouldAsk);

    boolean shouldShowReminder();

    void setShouldShowReminder(boolean shouldShow);
}
