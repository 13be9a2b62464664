package nz.co.garlerex.android.movie.abc.feature.pushnotification;

/**
 * Opens the destination a push or message leads to and reports whether it could be shown.
 */
public interface TrackedDestinationController {

    void showBookingDetails(String vistaBookingId, TrackingSource trackingSource);

    void showLoyaltyMessageDetails(String messageId, TrackingSource trackingSource);

    void showLoyaltyMessageDetails(String messageId, TrackingSource source, boolean alreadyTracked);

    void showMovieDetails(String filmCode, TrackingSource trackingSource);

    void showMovieList(TrackingSource trackingSource);

    void showUrlContent(String url, TrackingSource trackingSource);

    void showRecognitionDetails(String recognitionId, TrackingSource trackingSource);
}
