package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.net.URI;
import java.util.HashSet;

/**
 * Movie record whose identity is its id: equals and hashCode use the id only. Ordering and
 * toString use the title. The public concepts and attributes sets are mutable and take no part in
 * equality.
 */
public final class Movie implements Comparable<Movie>, Serializable {

    private static final long serialVersionUID = 2448948867353775587L;

    private final String mId;
    private final URI mImageUri;
    private final String mParentalRating;
    private final String mParentalRatingDescription;
    private final String mSynopsis;
    private final String mTitle;
    private final String hoFilmCode;

    public HashSet<Object> concepts = new HashSet<>();

    public HashSet<Object> attributes = new HashSet<>();

    @Override
    public boolean equals(Object o) {
        if (o instanceof Movie) {
            // Only ids are compared, so two movies with different titles but the same id are
            // equal.
            return ((Movie) o).getMovieId().equals(getMovieId());
        }
        return false;
    }

    public String getHoFilmCode() {
        return hoFilmCode;
    }

    public URI getImageUri() {
        return mImageUri;
    }

    public String getMovieId() {
        return mId;
    }

    public String getParentalRating() {
        return mParentalRating;
    }

    public String getParentalRatingDescription() {
        return mParentalRatingDescription;
    }

    public String getSynopsis() {
        return mSynopsis;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals compares, so equal movies hash alike.
        return getMovieId().hashCode();
    }

    /**
     * Writes each field to the debug log in a fixed order, logging an empty string for any null so
     * each field always produces one entry.
     */
    public void logAll() {
        DebugLog.log(mId == null ? "" : mId);
        DebugLog.log(hoFilmCode == null ? "" : hoFilmCode);
        DebugLog.log(mTitle == null ? "" : mTitle);
        DebugLog.log(mParentalRating == null ? "" : mParentalRating);
        DebugLog.log(mParentalRatingDescription == null ? "" : mParentalRatingDescription);
        DebugLog.log(mSynopsis == null ? "" : mSynopsis);
        String imageUri = mImageUri != null ? mImageUri.toString() : null;
        DebugLog.log(imageUri != null ? imageUri : "");
    }

    public static final class Builder {
    }

    private Movie(Builder builder) {
        mId = null;
        hoFilmCode = null;
        // The id is checked before the title. Each failure throws IllegalStateException whose
        // message names the empty field.
        if (TextUtils.isEmpty(mId)) {
            throw new IllegalStateException("id");
        }
        mTitle = null;
        if (TextUtils.isEmpty(mTitle)) {
            throw new IllegalStateException("title");
        }
        mImageUri = null;
        mParentalRating = null;
        mParentalRatingDescription = null;
        mSynopsis = null;
    }

    @Override
    public String toString() {
        return Movie.class.getSimpleName() + "{" + getTitle() + "}";
    }

    @Override
    public int compareTo(Movie movie) {
        // Orders by title alone, so two movies with different ids but the same title compare as 0
        // while equals returns false.
        return getTitle().compareTo(movie.getTitle());
    }
}
