package nz.co.garlerex.android.movie.abc.feature.ratings.experience;

import androidx.annotation.NonNull;

import nz.co.garlerex.android.framework.model.ExperienceRatingIdentifier;
import nz.co.garlerex.android.framework.model.Rating;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.models.Booking;

import unnamed.RatingFeature;

/**
 * Holds ratings keyed by ExperienceRatingIdentifier, one rating per identifier.
 */
public interface ExperienceRatingStorage {

    boolean addOrUpdateRating(@NonNull Rating rating);
    boolean addOrUpdateRating(ExperienceRatingIdentifier identifier, Rating experienceRating);

    void clear();

    /**
     * These lookups throw NoDataAvailableException when nothing is stored for the identifier.
     */
    Rating getExperienceRatingForBooking(Booking booking) throws NoDataAvailableException;
    Rating getFoodRatingForBooking(Booking booking) throws NoDataAvailableException;
    Rating getRatingForBooking(Booking booking, RatingFeature ratingFeature) throws NoDataAvailableException;
    Rating getRatingForIdentifier(ExperienceRatingIdentifier experienceRatingIdentifier) throws NoDataAvailableException;
    int size();
}
