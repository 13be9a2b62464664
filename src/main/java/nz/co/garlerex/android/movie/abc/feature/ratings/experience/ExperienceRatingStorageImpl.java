/*
 * Keeps experience ratings in memory in a HashMap from identifier to rating, with no persistence
 * or synchronization. Both add paths end in the two-argument addOrUpdateRating, which refuses
 * invalid ratings. Booking lookups convert the booking with ExperienceRatingIdentifierUtils and
 * then read the map, throwing NoDataAvailableException when the key is absent.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings.experience;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import nz.co.garlerex.android.framework.model.ExperienceRatingIdentifier;
import nz.co.garlerex.android.framework.model.ExperienceRating;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.models.Booking;

import unnamed.RatingFeature;

public class ExperienceRatingStorageImpl implements ExperienceRatingStorage {

    /**
     * Keys match by ExperienceRatingIdentifier's equals and hashCode; a later put for an equal
     * identifier replaces the earlier rating.
     */
    private final Map<ExperienceRatingIdentifier, ExperienceRating> mExperienceRatingsMap;

    public ExperienceRatingStorageImpl() {
        mExperienceRatingsMap = new HashMap<>();
    }

    @Override
    public boolean addOrUpdateRating(@NonNull ExperienceRating rating) {
        // Both conditions must hold: a valid rating with a null identifier is refused with false
        // instead of being stored under a null key.
        if (rating.isValid() && rating.getIdentifier() != null) {
            return addOrUpdateRating(rating.getIdentifier(), rating);
        }
        return false;
    }

    @Override
    public boolean addOrUpdateRating(ExperienceRatingIdentifier identifier, ExperienceRating rating) {
        // A null rating skips the validity check and is stored as is, so its identifier is then
        // present with a null value.
        if (rating != null && !rating.isValid()) {
            return false;
        }
        mExperienceRatingsMap.put(identifier, rating);
        return true;
    }

    @Override
    public void clear() {
        mExperienceRatingsMap.clear();
    }

    @Override
    public ExperienceRating getExperienceRatingForBooking(Booking booking) throws NoDataAvailableException {
        return getRatingForBooking(booking, RatingFeature.Experience);
    }

    @Override
    public ExperienceRating getFoodRatingForBooking(Booking booking) throws NoDataAvailableException {
        return getRatingForBooking(booking, RatingFeature.Food);
    }

    @Override
    public ExperienceRating getRatingForBooking(Booking booking, RatingFeature ratingFeature) throws NoDataAvailableException {
        // A booking that cannot be converted surfaces here as BookingConversionException, even
        // though this method declares only NoDataAvailableException.
        ExperienceRatingIdentifier identifier = ExperienceRatingIdentifierUtils.getExperienceRatingIdentifierForBooking(booking, ratingFeature);
        return getRatingForIdentifier(identifier);
    }

    @Override
    public ExperienceRating getRatingForIdentifier(ExperienceRatingIdentifier experienceRatingIdentifier) throws NoDataAvailableException {
        // containsKey is tested rather than get returning null, so a key stored with a null rating
        // returns null instead of throwing.
        if (!mExperienceRatingsMap.containsKey(experienceRatingIdentifier)) {
            throw new NoDataAvailableException();
        }
        return mExperienceRatingsMap.get(experienceRatingIdentifier);
    }

    @Override
    public int size() {
        return mExperienceRatingsMap.size();
    }
}
