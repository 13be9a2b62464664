package nz.co.garlerex.android.movie.abc.feature.feedback;

/**
 * The host of the feedback prompt view: the dialog or bottom sheet it is shown in.
 */
public interface FeedbackPrompt {
    void hideNegativeButton();

    void showNextText();

    void dismiss();
}
