/*
 * An immutable value holding one submission: reply address, message text and chosen option. The
 * form's view model sets the address to null when it is left blank.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback;

/**
 * One feedback message as the form sends it.
 */
public final class Feedback {
    public final String emailAddress;
    public final String message;
    public final FeedbackOption option;

    public Feedback(String emailAddress, String message, FeedbackOption option) {
        this.emailAddress = emailAddress;
        this.message = message;
        this.option = option;
    }
}
