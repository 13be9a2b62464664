/*
 * Keeps the current step and maps it to the message and the two button labels, which the prompt
 * reads back through the getters after each move. A tap either advances from the question and
 * refreshes the prompt, or writes a preference to FeedbackService and closes. Closing goes through
 * the event manager when one was given, and straight to the prompt otherwise. Choosing to give
 * feedback changes no preference here; the form's view model clears shouldAskForFeedback only
 * after a successful send.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback;

import androidx.annotation.Nullable;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.eventbus.events.FeedbackDismissedEvent;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;

/**
 * Drives the two-step feedback prompt. The first step asks whether the user enjoys the app. A yes
 * leads to the offer to rate the app in the store, a no to the offer to send feedback. Taking
 * either offer stops further prompts; putting it off keeps them, once.
 */
public class FeedbackPromptViewModel {

    /**
     * QUESTION is where every instance starts. Yes leads to RATE_APP and no leads to
     * GIVE_FEEDBACK, and neither second step moves any further.
     */
    enum Step {
        QUESTION,
        RATE_APP,
        GIVE_FEEDBACK
    }

    private final StringResources stringResources;
    private final FeedbackService feedbackService;
    private final IAnalyticsService analyticsService;
    private final FeedbackPrompt prompt;
    private final FeedbackNavigator navigator;
    @Nullable private final FeedbackEventManager eventManager;
    /**
     * Only chooses which screen name is tracked.
     */
    private final boolean isBottomSheet;
    private Step step = Step.QUESTION;

    public FeedbackPromptViewModel(StringResources stringResources,
                                   FeedbackService feedbackService,
                                   IAnalyticsService analyticsService,
                                   FeedbackPrompt prompt,
                                   FeedbackNavigator navigator,
                                   @Nullable FeedbackEventManager eventManager,
                                   boolean isBottomSheet) {
        this.stringResources = stringResources;
        this.feedbackService = feedbackService;
        this.analyticsService = analyticsService;
        this.prompt = prompt;
        this.navigator = navigator;
        this.eventManager = eventManager;
        this.isBottomSheet = isBottomSheet;
        // Tracked once, when the view model is created, not on each step.
        analyticsService.trackScreen(isBottomSheet ? "Feedback Prompt Booking" : "Feedback Prompt");
    }

    public String getMessage() {
        switch (step) {
            case RATE_APP:
                return stringResources.getString(R.string.feedback_prompt_rate_app_question);
            case GIVE_FEEDBACK:
                return stringResources.getString(R.string.feedback_prompt_give_feedback_question);
            // QUESTION falls through to here.
            default:
                return stringResources.getString(R.string.feedback_prompt_enjoying_question);
        }
    }

    public String getPositiveButtonText() {
        switch (step) {
            case RATE_APP:
                return stringResources.getString(R.string.feedback_prompt_rate_app_button);
            case GIVE_FEEDBACK:
                return stringResources.getString(R.string.feedback_prompt_give_feedback_button);
            default:
                return stringResources.getString(R.string.feedback_prompt_yes);
        }
    }

    public String getNegativeButtonText() {
        return step == Step.QUESTION
                ? stringResources.getString(R.string.feedback_prompt_no)
                : stringResources.getString(R.string.feedback_prompt_remind_later);
    }

    public void onPositiveClicked() {
        switch (step) {
            case QUESTION:
                moveTo(Step.RATE_APP);
                break;
            case RATE_APP:
                // Rating switches further prompts off before the prompt closes and the store
                // opens.
                feedbackService.setShouldAskForFeedback(false);
                close();
                navigator.openAppStore();
                break;
            case GIVE_FEEDBACK:
                close();
                navigator.giveFeedback();
                break;
        }
    }

    /**
     * On the first step this answers no. On the second it puts the offer off until the next
     * prompt, which then comes without that choice.
     */
    public void onNegativeClicked() {
        // No from the question moves on to the feedback offer instead of closing.
        if (step == Step.QUESTION) {
            moveTo(Step.GIVE_FEEDBACK);
            return;
        }
        // Only the reminder is switched off and asking stays as it was, so a later prompt still
        // appears, but its second step hides the remind-later button.
        feedbackService.setShouldShowReminder(false);
        close();
    }

    private void moveTo(Step next) {
        step = next;
        prompt.showNextText();
        // Read on each move, so the negative button disappears from the second step once the
        // reminder has been switched off.
        if (!feedbackService.shouldShowReminder()) {
            prompt.hideNegativeButton();
        }
    }

    private void close() {
        // Hands a new FeedbackDismissedEvent to the event manager when there is one; otherwise the
        // prompt itself is told to dismiss.
        if (eventManager != null) {
            eventManager.dismissWithEvent(new FeedbackDismissedEvent());
        } else {
            prompt.dismiss();
        }
    }
}
