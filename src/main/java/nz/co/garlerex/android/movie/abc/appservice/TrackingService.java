/*
 * Declares the app's tracking calls: a message, by id and TrackingSource, being opened or failing;
 * an action with its argument being received, succeeding or failing for a source; a
 * purchase-success count; retrying failed items; and two yes/no flags, each with a setter and a
 * getter.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackingSource;

public interface TrackingService {

    int getPurchaseSuccesses();

    void retryFailedItems();

    void setShouldAskForFeedback(boolean shouldAsk);

    void setShouldShowReminder(boolean shouldShow);

    boolean shouldAskForFeedback();

    boolean shouldShowReminder();

    void trackError(TrackingSource source, String action, String actionArg);

    void trackMessageFailed(String messageId, TrackingSource source);

    void trackMessageOpened(String messageId, TrackingSource source);

    void trackPurchaseSucceeded();

    void trackReceived(TrackingSource source, String action, String actionArg);

    void trackSuccess(TrackingSource source, String action, String actionArg);
}
