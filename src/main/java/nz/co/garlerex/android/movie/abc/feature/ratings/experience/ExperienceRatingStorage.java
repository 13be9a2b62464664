/*
 * Declares a store of experience ratings keyed by ExperienceRatingIdentifier, with add-or-update,
 * clear, size and lookup operations. The booking-based getters take a booking and, where named, a
 * RatingFeature instead of an identifier. Each lookup declares NoDataAvailableException for an
 * entry that is not stored.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings.experience;

import androidx.annotation.NonNull;

import nz.co.garlerex.android.framework.model.ExperienceRatingIdentifier;
import nz.co.garlerex.android.framework.model.ExperienceRating;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.models.Booking;

import unnamed.RatingFeature;

public interface ExperienceRatingStorage {

    boolean addOrUpdateRating(@NonNull ExperienceRating rating);
    /**
     * Unlike the one-argument form, the identifier is passed separately from the rating.
     */
    boolean addOrUpdateRating(ExperienceRatingIdentifier identifier, ExperienceRating experienceRating);

    void clear();

    ExperienceRating getExperienceRatingForBooking(Booking booking) throws NoDataAvailableException;
    ExperienceRating getFoodRatingForBooking(Booking booking) throws NoDataAvailableException;
    ExperienceRating getRatingForBooking(Booking booking, RatingFeature ratingFeature) throws NoDataAvailableException;
    ExperienceRating getRatingForIdentifier(ExperienceRatingIdentifier experienceRatingIdentifier) throws NoDataAvailableException;
    int size();
}
