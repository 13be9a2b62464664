package nz.co.garlerex.android.movie.abc.feature.feedback;

import nz.co.garlerex.android.movie.abc.eventbus.events.FeedBackShownEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.FeedbackDismissedEvent;

/**
 * Shows and dismisses the feedback prompt together with the event that tells others about it.
 */
public interface FeedbackEventManager {
    void dismissWithEvent(FeedbackDismissedEvent event);

    void showWithEvent(FeedBackShownEvent event);
}
