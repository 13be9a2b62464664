package nz.co.garlerex.android.framework.model;

import org.joda.time.DateTime;

import java.util.Objects;

import unnamed.RatingFeature;

/**
 * A member's score and comment for the visit or the food of one booking: the transaction at a
 * loyalty cinema, the session time and the kind of rating. The field names are the JSON keys.
 */
public class ExperienceRating {
    public static final int MIN_SCORE = 0;
    public static final int MAX_SCORE = 10;

    public Integer LoyaltyCinemaId;
    public int CinemaTransactionNumber;
    public DateTime SessionTime;
    public RatingFeature RatingType;
    public Integer Score;
    public String Comment;

    public ExperienceRating() {
    }

    public ExperienceRating(String loyaltyCinemaCode, int cinemaTransactionNumber, String comment, Integer score,
                            DateTime sessionTime, RatingFeature ratingType) {
        this.LoyaltyCinemaId = parseLoyaltyCinemaId(loyaltyCinemaCode);
        this.CinemaTransactionNumber = cinemaTransactionNumber;
        this.Comment = comment;
        this.Score = score;
        this.SessionTime = sessionTime;
        this.RatingType = ratingType;
    }

    private static Integer parseLoyaltyCinemaId(String loyaltyCinemaCode) {
        if (loyaltyCinemaCode == null) {
            return null;
        }
        try {
            return Integer.valueOf(loyaltyCinemaCode);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Null when the rating does not name a loyalty cinema, a transaction, a session time and a type.
     */
    public ExperienceRatingIdentifier getIdentifier() {
        if (LoyaltyCinemaId == null) {
            return null;
        }
        try {
            return new ExperienceRatingIdentifier(LoyaltyCinemaId, CinemaTransactionNumber, SessionTime, RatingType);
        } catch (ExperienceRatingIdentifier.ExperienceRatingIdentifierInvalidException e) {
            return null;
        }
    }

    /**
     * A rating holds a score within the scale, a comment, or both.
     */
    public boolean isValid() {
        if (Score != null && (Score < MIN_SCORE || Score > MAX_SCORE)) {
            return false;
        }
        return Score != null || (Comment != null && !Comment.trim().isEmpty());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExperienceRating)) {
            return false;
        }
        ExperienceRating that = (ExperienceRating) other;
        return CinemaTransactionNumber == that.CinemaTransactionNumber
                && Objects.equals(LoyaltyCinemaId, that.LoyaltyCinemaId)
                && (SessionTime == null ? that.SessionTime == null : that.SessionTime != null && SessionTime.isEqual(that.SessionTime))
                && RatingType == that.RatingType
                && Objects.equals(Score, that.Score)
                && Objects.equals(Comment, that.Comment);
    }

    @Override
    public int hashCode() {
        return Objects.hash(LoyaltyCinemaId, CinemaTransactionNumber, SessionTime == null ? null : SessionTime.getMillis(),
                RatingType, Score, Comment);
    }
}
