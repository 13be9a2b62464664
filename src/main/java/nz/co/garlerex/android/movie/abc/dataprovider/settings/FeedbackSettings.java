package nz.co.garlerex.android.movie.abc.dataprovider.settings;

public interface FeedbackSettings {

    String getToEmailAddress();

    /**
     * A format text with one placeholder, for the app version.
     */
    String getFeedbackSubject();
}
