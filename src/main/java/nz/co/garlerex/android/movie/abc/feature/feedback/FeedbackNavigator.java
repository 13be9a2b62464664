/*
 * Navigation actions; FeedbackPromptViewModel calls openAppStore or giveFeedback right after
 * closing the prompt.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback;

public interface FeedbackNavigator {
    void dismissFeedbackForm();

    void giveFeedback();

    void openAppStore();

    void showSuccessfulScreen();
}
