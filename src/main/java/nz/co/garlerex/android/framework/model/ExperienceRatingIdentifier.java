/*
 * Immutable key naming what a rating is about. Its only constructor throws a checked exception for
 * a transaction number of 0 or below, a null session time or a null rating type. Every instance
 * therefore has a non-null time and type, which lets equals and hashCode use them without null
 * checks. The loyalty cinema id accepts any int.
 */
package nz.co.garlerex.android.framework.model;

import org.joda.time.DateTime;

import java.util.Objects;

import unnamed.RatingFeature;

/**
 * What an experience or food rating is about: one transaction at a loyalty cinema for a session
 * at a time, and the kind of rating.
 */
public class ExperienceRatingIdentifier {
    public final int LoyaltyCinemaId;
    public final int CinemaTransactionNumber;
    public final DateTime SessionTime;
    public final RatingFeature RatingType;

    public ExperienceRatingIdentifier(int loyaltyCinemaId, int cinemaTransactionNumber, DateTime sessionTime,
                                      RatingFeature ratingType) throws ExperienceRatingIdentifierInvalidException {
        // For example, 0 or -5 throws, while 1 passes.
        if (cinemaTransactionNumber <= 0) {
            throw new ExperienceRatingIdentifierInvalidException("transaction number " + cinemaTransactionNumber + " is not valid");
        }
        if (sessionTime == null) {
            throw new ExperienceRatingIdentifierInvalidException("session time is missing");
        }
        if (ratingType == null) {
            throw new ExperienceRatingIdentifierInvalidException("rating type is missing");
        }
        this.LoyaltyCinemaId = loyaltyCinemaId;
        this.CinemaTransactionNumber = cinemaTransactionNumber;
        this.SessionTime = sessionTime;
        this.RatingType = ratingType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExperienceRatingIdentifier)) {
            return false;
        }
        ExperienceRatingIdentifier that = (ExperienceRatingIdentifier) other;
        // isEqual compares instants only, so 12:00 UTC and 13:00 at UTC+1 count as the same
        // session time.
        return LoyaltyCinemaId == that.LoyaltyCinemaId
                && CinemaTransactionNumber == that.CinemaTransactionNumber
                && SessionTime.isEqual(that.SessionTime)
                && RatingType == that.RatingType;
    }

    @Override
    public int hashCode() {
        // Hashes the millisecond instant rather than the DateTime, so identifiers equal under
        // isEqual hash alike whatever their time zone.
        return Objects.hash(LoyaltyCinemaId, CinemaTransactionNumber, SessionTime.getMillis(), RatingType);
    }

    /**
     * Checked, so every caller of the constructor must catch or declare it;
     * ExperienceRating.getIdentifier turns it into a null identifier.
     */
    public static class ExperienceRatingIdentifierInvalidException extends Exception {
        public ExperienceRatingIdentifierInvalidException(String message) {
            super(message);
        }
    }
}
