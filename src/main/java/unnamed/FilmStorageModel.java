/*
 * Holds one film whose id and title are fixed at construction and whose other fields stay mutable
 * and nullable. The full constructor rejects a null id or title. The masked constructor nulls
 * chosen optional values and then delegates to it, while its marker argument only keeps its
 * signature apart. Callers can therefore build a model from id and title alone and fill the rest
 * afterwards, as FilmStorageImpl does.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * One film as the film repository stores it: dates as epoch milliseconds, nested values as JSON.
 */
public final class FilmStorageModel {
    /**
     * Required: the full constructor throws on null, so every built model has an id and a title.
     */
    public final String id;
    public final String title;
    /**
     * From here on the fields are not final, so any code holding a model can change them after
     * construction.
     */
    public String hoCode;
    public String hopk;
    public String rating;
    public String ratingDescription;
    public String websiteUrl;
    /**
     * Boxed types let a missing number stay null instead of becoming 0.
     */
    public Integer runTime;
    public Integer displaySequence;
    public Long openingDate;
    public Long advanceBookingDate;
    public String genreName;
    /**
     * Holds JSON text rather than a parsed object, as do the directors, actors, cinemaIds and
     * other JSON-sourced fields below.
     */
    public String customerRating;
    public String directors;
    public String actors;
    public String cinemaIds;
    public String twitterTag;
    public String synopsis;
    public String trailerUrl;
    public String customerTrailerRating;
    public String cinemaAttributeLinks;
    public String averageRating;
    public String landscapePosterUrl;
    public String landscapeFallbackUrl;
    public String censorRatingCdnUrl;
    public String regionCode;

    // Every optional value whose bit is set in mask is replaced by null.
    public FilmStorageModel(String id, String title, String hoCode, String hopk, String rating, String ratingDescription, String websiteUrl, Integer runTime, Integer displaySequence, Long openingDate, Long advanceBookingDate, String genreName, String customerRating, String directors, String actors, String cinemaIds, String twitterTag, String synopsis, String trailerUrl, String customerTrailerRating, String cinemaAttributeLinks, String averageRating, String landscapePosterUrl, String landscapeFallbackUrl, String censorRatingCdnUrl, String regionCode, int mask, DefaultConstructorMarker marker) {
        // Bit n of the mask belongs to parameter n, counting from 0. id (bit 0, value 1) and title
        // (bit 1, value 2) are never tested, so they cannot be masked. Bit 2 (value 4) is hoCode
        // and bit 25 (value 33554432) is regionCode. For example, mask 12 = 4 + 8 nulls hoCode and
        // hopk and keeps every other value.
        this(id, title,
                (mask & 4) != 0 ? null : hoCode,
                (mask & 8) != 0 ? null : hopk,
                (mask & 16) != 0 ? null : rating,
                (mask & 32) != 0 ? null : ratingDescription,
                (mask & 64) != 0 ? null : websiteUrl,
                (mask & 128) != 0 ? null : runTime,
                (mask & 256) != 0 ? null : displaySequence,
                (mask & 512) != 0 ? null : openingDate,
                (mask & 1024) != 0 ? null : advanceBookingDate,
                (mask & 2048) != 0 ? null : genreName,
                (mask & 4096) != 0 ? null : customerRating,
                (mask & 8192) != 0 ? null : directors,
                (mask & 16384) != 0 ? null : actors,
                (mask & 32768) != 0 ? null : cinemaIds,
                (mask & 65536) != 0 ? null : twitterTag,
                (mask & 131072) != 0 ? null : synopsis,
                (mask & 262144) != 0 ? null : trailerUrl,
                (mask & 524288) != 0 ? null : customerTrailerRating,
                (mask & 1048576) != 0 ? null : cinemaAttributeLinks,
                (mask & 2097152) != 0 ? null : averageRating,
                (mask & 4194304) != 0 ? null : landscapePosterUrl,
                (mask & 8388608) != 0 ? null : landscapeFallbackUrl,
                (mask & 16777216) != 0 ? null : censorRatingCdnUrl,
                (mask & 33554432) != 0 ? null : regionCode);
    }

    /**
     * Stores every value as given, with no checks beyond the two null tests on id and title.
     */
    public FilmStorageModel(String id, String title, String hoCode, String hopk, String rating, String ratingDescription, String websiteUrl, Integer runTime, Integer displaySequence, Long openingDate, Long advanceBookingDate, String genreName, String customerRating, String directors, String actors, String cinemaIds, String twitterTag, String synopsis, String trailerUrl, String customerTrailerRating, String cinemaAttributeLinks, String averageRating, String landscapePosterUrl, String landscapeFallbackUrl, String censorRatingCdnUrl, String regionCode) {
        // These run before any field is set, so a null id or title aborts construction. The masked
        // constructor ends up here too, so it cannot pass a null id or title either.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.title = title;
        this.hoCode = hoCode;
        this.hopk = hopk;
        this.rating = rating;
        this.ratingDescription = ratingDescription;
        this.websiteUrl = websiteUrl;
        this.runTime = runTime;
        this.displaySequence = displaySequence;
        this.openingDate = openingDate;
        this.advanceBookingDate = advanceBookingDate;
        this.genreName = genreName;
        this.customerRating = customerRating;
        this.directors = directors;
        this.actors = actors;
        this.cinemaIds = cinemaIds;
        this.twitterTag = twitterTag;
        this.synopsis = synopsis;
        this.trailerUrl = trailerUrl;
        this.customerTrailerRating = customerTrailerRating;
        this.cinemaAttributeLinks = cinemaAttributeLinks;
        this.averageRating = averageRating;
        this.landscapePosterUrl = landscapePosterUrl;
        this.landscapeFallbackUrl = landscapeFallbackUrl;
        this.censorRatingCdnUrl = censorRatingCdnUrl;
        this.regionCode = regionCode;
    }
}
