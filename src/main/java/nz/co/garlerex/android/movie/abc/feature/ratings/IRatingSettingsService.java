/*
 * Answers which rating features are enabled, whether comments and scores are shown for each
 * feature, the comment length and score limits, and whether average film ratings are displayed.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings;

import nz.co.garlerex.android.movie.abc.models.Booking;

import unnamed.RatingFeature;

public interface IRatingSettingsService {
    boolean isRatingCommentEnabled(RatingFeature feature);
    boolean isRatingScoreEnabled(RatingFeature feature);
    boolean isFeatureEnabled(RatingFeature feature);
    int getMaxRatingCommentLength();
    int getMaxRatingScore();
    boolean isAverageFilmRatingDisplayEnabled();

    boolean isExperienceRatingFeatureEnabledForBooking(Booking booking);
}
