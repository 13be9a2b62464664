/*
 * Holds one film's details. The id and title are fixed at construction; everything else is set
 * later through setters, and the array fields never hold null. Three nested value types carry the
 * customer rating, the trailer likes and the per-cinema attributes. getFilmIdentifier builds the
 * rating key from hoCode and hopk on each call. Equality and hashing look at only a few fields,
 * and the hash uses a subset of what equals compares.
 */
package nz.co.garlerex.android.movie.abc.models;

import org.joda.time.DateTime;

import java.util.Arrays;
import java.util.Objects;

import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl;

import unnamed.FilmIdentifier;

/**
 * A film as the app shows it. Only id and title are always set.
 */
public class Film {

    /**
     * Customers' average rating of the film and how many rated it.
     */
    public static class RatingStatistics {
        /**
         * Boxed, so the average can be absent while count still defaults to 0.
         */
        private Float value;
        private int count;

        public RatingStatistics() {
        }

        public RatingStatistics(Float value, int count) {
            this.value = value;
            this.count = count;
        }

        public Float getValue() {
            return value;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * How many customers liked and disliked the trailer.
     */
    public static class LikeStatistics {
        private int likes;
        private int dislikes;

        public LikeStatistics() {
        }

        public LikeStatistics(int likes, int dislikes) {
            this.likes = likes;
            this.dislikes = dislikes;
        }

        public int getLikes() {
            return likes;
        }

        public int getDislikes() {
            return dislikes;
        }
    }

    /**
     * The attributes (3D, subtitles, ...) the film has at one cinema.
     */
    public static class CinemaAttributeLink {
        private String cinemaId;
        private String[] attributeShortNames;

        public CinemaAttributeLink() {
        }

        /**
         * Keeps the array it is given as is; it is not copied.
         */
        public CinemaAttributeLink(String cinemaId, String[] attributeShortNames) {
            this.cinemaId = cinemaId;
            this.attributeShortNames = attributeShortNames;
        }

        public String getCinemaId() {
            return cinemaId;
        }

        public String[] getAttributeShortNames() {
            // A missing array reads as a fresh empty one, so callers can loop without a null
            // check. An array that is set is returned itself.
            return attributeShortNames == null ? new String[0] : attributeShortNames;
        }
    }

    /**
     * Final: the constructor is the only place id and title are set.
     */
    private final String id;
    private final String title;
    private String hoCode;
    private String hopk;
    private String rating;
    private String ratingDescription;
    private String websiteUrl;
    /**
     * Boxed, so an unknown run time or display order stays null rather than 0.
     */
    private Integer runTime;
    private Integer displaySequence;
    private DateTime openingDate;
    private DateTime advanceBookingDate;
    private String genreName;
    private RatingStatistics customerRating;
    /**
     * Each array field starts empty, and its setter turns null into an empty array, so these
     * getters never return null.
     */
    private String[] directors = new String[0];
    private String[] actors = new String[0];
    private String[] cinemaIds = new String[0];
    private String twitterTag;
    private String synopsis;
    private String trailerUrl;
    private LikeStatistics customerTrailerRating;
    private CinemaAttributeLink[] cinemaAttributeLinks = new CinemaAttributeLink[0];
    private String averageRating;
    private String landscapePosterUrl;
    private String landscapeFallbackUrl;
    private CdnUrl censorRatingCdnUrl;
    private String regionCode;
    private boolean bookmarked;

    public Film(String id, String title) {
        this.id = id;
        // A null title becomes the empty string, so getTitle never returns null. The id is kept as
        // given, null included.
        this.title = title == null ? "" : title;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the same value as getId under a second name.
     */
    public String getFilmId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The head-office code and key that identify the film across cinemas, for its ratings.
     */
    public FilmIdentifier getFilmIdentifier() {
        // Builds a new identifier on every call from the current hoCode and hopk, so it reflects
        // any setters called since. Either part may be null.
        return new FilmIdentifier(hoCode, hopk);
    }

    public String getHoCode() {
        return hoCode;
    }

    public void setHoCode(String hoCode) {
        this.hoCode = hoCode;
    }

    public String getHopk() {
        return hopk;
    }

    public void setHopk(String hopk) {
        this.hopk = hopk;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRatingDescription() {
        return ratingDescription;
    }

    public void setRatingDescription(String ratingDescription) {
        this.ratingDescription = ratingDescription;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public Integer getRunTime() {
        return runTime;
    }

    public void setRunTime(Integer runTime) {
        this.runTime = runTime;
    }

    public Integer getDisplaySequence() {
        return displaySequence;
    }

    public void setDisplaySequence(Integer displaySequence) {
        this.displaySequence = displaySequence;
    }

    public DateTime getOpeningDate() {
        return openingDate;
    }

    public void setOpeningDate(DateTime openingDate) {
        this.openingDate = openingDate;
    }

    public DateTime getAdvanceBookingDate() {
        return advanceBookingDate;
    }

    public void setAdvanceBookingDate(DateTime advanceBookingDate) {
        this.advanceBookingDate = advanceBookingDate;
    }

    public String getGenreName() {
        return genreName;
    }

    public void setGenreName(String genreName) {
        this.genreName = genreName;
    }

    public RatingStatistics getCustomerRating() {
        return customerRating;
    }

    public void setCustomerRating(RatingStatistics customerRating) {
        this.customerRating = customerRating;
    }

    public String[] getDirectors() {
        // Returns the stored array itself, so writing into it changes this film.
        return directors;
    }

    public void setDirectors(String[] directors) {
        this.directors = directors == null ? new String[0] : directors;
    }

    public String[] getActors() {
        return actors;
    }

    public void setActors(String[] actors) {
        this.actors = actors == null ? new String[0] : actors;
    }

    public String[] getCinemaIds() {
        return cinemaIds;
    }

    public void setCinemaIds(String[] cinemaIds) {
        this.cinemaIds = cinemaIds == null ? new String[0] : cinemaIds;
    }

    public String getTwitterTag() {
        return twitterTag;
    }

    public void setTwitterTag(String twitterTag) {
        this.twitterTag = twitterTag;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }

    public void setTrailerUrl(String trailerUrl) {
        this.trailerUrl = trailerUrl;
    }

    public LikeStatistics getCustomerTrailerRating() {
        return customerTrailerRating;
    }

    public void setCustomerTrailerRating(LikeStatistics customerTrailerRating) {
        this.customerTrailerRating = customerTrailerRating;
    }

    public CinemaAttributeLink[] getCinemaAttributeLinks() {
        return cinemaAttributeLinks;
    }

    public void setCinemaAttributeLinks(CinemaAttributeLink[] cinemaAttributeLinks) {
        this.cinemaAttributeLinks = cinemaAttributeLinks == null ? new CinemaAttributeLink[0] : cinemaAttributeLinks;
    }

    public String getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(String averageRating) {
        this.averageRating = averageRating;
    }

    public String getLandscapePosterUrl() {
        return landscapePosterUrl;
    }

    public void setLandscapePosterUrl(String landscapePosterUrl) {
        this.landscapePosterUrl = landscapePosterUrl;
    }

    public String getLandscapeFallbackUrl() {
        return landscapeFallbackUrl;
    }

    public void setLandscapeFallbackUrl(String landscapeFallbackUrl) {
        this.landscapeFallbackUrl = landscapeFallbackUrl;
    }

    public CdnUrl getCensorRatingCdnUrl() {
        return censorRatingCdnUrl;
    }

    public void setCensorRatingCdnUrl(CdnUrl censorRatingCdnUrl) {
        this.censorRatingCdnUrl = censorRatingCdnUrl;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    /**
     * Whether the film is on the member's watch list.
     */
    public boolean isBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Film)) {
            return false;
        }
        Film other = (Film) o;
        // Bookmarked state, average rating and cinema ids all count here. As a result, two copies
        // of the same film compare unequal once only one of them is bookmarked. Cinema ids are
        // compared element by element through Arrays.equals.
        return bookmarked == other.bookmarked
                && Objects.equals(id, other.id)
                && Objects.equals(title, other.title)
                && Objects.equals(rating, other.rating)
                && Objects.equals(openingDate, other.openingDate)
                && Objects.equals(displaySequence, other.displaySequence)
                && Objects.equals(averageRating, other.averageRating)
                && Arrays.equals(cinemaIds, other.cinemaIds);
    }

    @Override
    public int hashCode() {
        // Leaves out bookmarked, average rating and cinema ids, which equals compares. Equal films
        // therefore get equal hashes, while a change to those three leaves the hash unchanged.
        return Objects.hash(id, title, rating, openingDate, displaySequence);
    }
}
