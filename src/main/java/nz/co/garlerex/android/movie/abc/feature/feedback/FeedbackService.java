/*
 * Contract for feedback: an availability check, ask and reminder flags, sending a Feedback, device
 * properties for reports, and turning errors into user-facing text.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback;

import java.util.Map;

import io.reactivex.Completable;

public interface FeedbackService {

    Completable getFeedbackAvailability();

    boolean isFeedbackServiceAvailable();

    boolean shouldAskForFeedback();

    void setShouldAskForFeedback(boolean shouldAsk);

    boolean shouldShowReminder();

    void setShouldShowReminder(boolean shouldShow);

    Completable sendFeedback(Feedback feedback);

    Map<String, String> createPropertiesMap();

    String getErrorMessage(Throwable error);
}
