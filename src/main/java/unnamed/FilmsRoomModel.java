/*
 * Holds one film's data as a record of 28 values, most of them optional strings, numbers or JSON
 * text. roomCode and title are required and are checked at construction, while every other field
 * may be null. The masked constructor lets a caller null chosen optional values through bit flags
 * and then delegates to the full constructor, which only assigns. equals, hashCode and toString
 * all cover every field in declaration order, so adding a field means updating all of them and
 * both constructors.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FilmsRoomModel {
    /**
     * May be null; hashCode counts null as 0 and equals treats two nulls as equal.
     */
    public final Integer roomId;
    /**
     * Filled from the constructor parameter named id and checked non-null, so hashCode can call
     * roomCode.hashCode() without a null guard.
     */
    public final String roomCode;
    /**
     * Checked non-null in the full constructor; hashCode relies on that.
     */
    public final String title;
    public final String hoCode;
    public final String hopk;
    public final String rating;
    public final String ratingDescription;
    public final String websiteUrl;
    /**
     * runTime and displaySequence are boxed Integer values so each can be null; nothing in this
     * class checks their range.
     */
    public final Integer runTime;
    public final Integer displaySequence;
    /**
     * openingDate and advanceBookingDate are boxed Long values stored exactly as given; no unit or
     * conversion is applied in this class.
     */
    public final Long openingDate;
    public final Long advanceBookingDate;
    public final String genreName;
    /**
     * The Json-named fields are kept as raw strings and never parsed here, so equals compares them
     * as plain text and two JSON texts that differ only in spacing count as different.
     */
    public final String customerRatingJson;
    public final String directorsJson;
    public final String actorsJson;
    public final String cinemaIdsJson;
    /**
     * The only non-final field. Since equals, hashCode and toString all read it, changing it after
     * an instance has been put in a hash-based set or map changes the hash that instance was
     * stored under.
     */
    public String cinemaIdsKey;
    public final String twitterTag;
    public final String synopsis;
    public final String trailerUrl;
    public final String customerTrailerRatingJson;
    public final String cinemaAttributeLinksJson;
    public final String averageRating;
    public final String landscapePosterUrl;
    public final String landscapeFallbackUrl;
    public final String censorRatingCdnUrlJson;
    public final String regionCode;

    // Every optional value whose bit is set in mask is replaced by null.
    public FilmsRoomModel(Integer roomId, String id, String title, String hoCode, String hopk, String rating,
            String ratingDescription, String websiteUrl, Integer runTime, Integer displaySequence, Long openingDate, Long advanceBookingDate, String genreName,
            String customerRatingJson, String directorsJson, String actorsJson, String cinemaIdsJson, String cinemaIdsKey, String twitterTag, String synopsis,
            String trailerUrl, String customerTrailerRatingJson, String cinemaAttributeLinksJson, String averageRating, String landscapePosterUrl, String landscapeFallbackUrl, String censorRatingCdnUrlJson,
            String regionCode, int mask, DefaultConstructorMarker marker) {
        // Bit n of mask belongs to parameter n counting from zero: bit 0 (1) is roomId, bit 3 (8)
        // is hoCode, and so on up to bit 27 (134217728) for regionCode. Bits 1 and 2 would be id
        // and title, but they are never tested, so those required values always pass through.
        // Example: mask 9 is 1 + 8, so roomId and hoCode become null and the other 26 keep their
        // arguments. The marker argument is not read.
        this((mask & 1) != 0 ? null : roomId, id, title, (mask & 8) != 0 ? null : hoCode, (mask & 16) != 0 ? null : hopk,
                (mask & 32) != 0 ? null : rating, (mask & 64) != 0 ? null : ratingDescription, (mask & 128) != 0 ? null : websiteUrl,
                (mask & 256) != 0 ? null : runTime, (mask & 512) != 0 ? null : displaySequence, (mask & 1024) != 0 ? null : openingDate,
                (mask & 2048) != 0 ? null : advanceBookingDate, (mask & 4096) != 0 ? null : genreName, (mask & 8192) != 0 ? null : customerRatingJson,
                (mask & 16384) != 0 ? null : directorsJson, (32768 & mask) != 0 ? null : actorsJson, (65536 & mask) != 0 ? null : cinemaIdsJson,
                (131072 & mask) != 0 ? null : cinemaIdsKey, (262144 & mask) != 0 ? null : twitterTag, (524288 & mask) != 0 ? null : synopsis,
                (1048576 & mask) != 0 ? null : trailerUrl, (2097152 & mask) != 0 ? null : customerTrailerRatingJson, (4194304 & mask) != 0 ? null : cinemaAttributeLinksJson,
                (8388608 & mask) != 0 ? null : averageRating, (16777216 & mask) != 0 ? null : landscapePosterUrl, (33554432 & mask) != 0 ? null : landscapeFallbackUrl,
                (67108864 & mask) != 0 ? null : censorRatingCdnUrlJson, (mask & 134217728) != 0 ? null : regionCode);
    }

    /**
     * Assigns each argument directly to its field after the two required checks.
     */
    public FilmsRoomModel(Integer roomId, String id, String title, String hoCode, String hopk, String rating,
            String ratingDescription, String websiteUrl, Integer runTime, Integer displaySequence, Long openingDate, Long advanceBookingDate, String genreName,
            String customerRatingJson, String directorsJson, String actorsJson, String cinemaIdsJson, String cinemaIdsKey, String twitterTag, String synopsis,
            String trailerUrl, String customerTrailerRatingJson, String cinemaAttributeLinksJson, String averageRating, String landscapePosterUrl, String landscapeFallbackUrl, String censorRatingCdnUrlJson,
            String regionCode) {
        // Both checks run before any assignment, so a null roomCode or title throws and no
        // instance is built.
        Intrinsics.checkNotNull(id, "");
        Intrinsics.checkNotNull(title, "title");

        this.roomId = roomId;
        this.roomCode = id;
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
        this.customerRatingJson = customerRatingJson;
        this.directorsJson = directorsJson;
        this.actorsJson = actorsJson;
        this.cinemaIdsJson = cinemaIdsJson;
        this.cinemaIdsKey = cinemaIdsKey;
        this.twitterTag = twitterTag;
        this.synopsis = synopsis;
        this.trailerUrl = trailerUrl;
        this.customerTrailerRatingJson = customerTrailerRatingJson;
        this.cinemaAttributeLinksJson = cinemaAttributeLinksJson;
        this.averageRating = averageRating;
        this.landscapePosterUrl = landscapePosterUrl;
        this.landscapeFallbackUrl = landscapeFallbackUrl;
        this.censorRatingCdnUrlJson = censorRatingCdnUrlJson;
        this.regionCode = regionCode;
    }

    /**
     * Lists every field as name=value in declaration order, and null fields appear as the word
     * null.
     */
    @Override
    public final String toString() {
        // cinemaIdsKey, the one mutable field, is read once into a local before the text is built.
        String str = this.cinemaIdsKey;
        StringBuilder sb = new StringBuilder("FilmsRoomModel(roomId=");
        sb.append(this.roomId);
        sb.append("");
        sb.append(this.roomCode);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", hoCode=");
        sb.append(this.hoCode);
        sb.append(", hopk=");
        sb.append(this.hopk);
        sb.append(", rating=");
        sb.append(this.rating);
        sb.append(", ratingDescription=");
        sb.append(this.ratingDescription);
        sb.append(", websiteUrl=");
        sb.append(this.websiteUrl);
        sb.append(", runTime=");
        sb.append(this.runTime);
        sb.append(", displaySequence=");
        sb.append(this.displaySequence);
        sb.append(", openingDate=");
        sb.append(this.openingDate);
        sb.append(", advanceBookingDate=");
        sb.append(this.advanceBookingDate);
        sb.append(", genreName=");
        sb.append(this.genreName);
        sb.append(", customerRatingJson=");
        sb.append(this.customerRatingJson);
        sb.append(", directorsJson=");
        sb.append(this.directorsJson);
        sb.append(", actorsJson=");
        sb.append(this.actorsJson);
        sb.append(", cinemaIdsJson=");
        sb.append(this.cinemaIdsJson).append(", cinemaIdsKey=").append(str).append(", twitterTag=");
        return sb.append(this.twitterTag).append(", synopsis=").append(this.synopsis)
                .append(", trailerUrl=").append(this.trailerUrl)
                .append(", customerTrailerRatingJson=").append(this.customerTrailerRatingJson)
                .append(", cinemaAttributeLinksJson=").append(this.cinemaAttributeLinksJson)
                .append(", averageRating=").append(this.averageRating)
                .append(", landscapePosterUrl=").append(this.landscapePosterUrl)
                .append(", landscapeFallbackUrl=").append(this.landscapeFallbackUrl)
                .append(", censorRatingCdnUrlJson=").append(this.censorRatingCdnUrlJson)
                .append(", regionCode=").append(this.regionCode).append(")").toString();
    }

    /**
     * Folds the fields in declaration order with the usual multiply-by-31 scheme, using 0 for a
     * null field and letting int overflow wrap; equal objects therefore always get equal hashes.
     */
    @Override
    public final int hashCode() {
        // roomCode and title skip the null guard because the constructor already rejected null.
        // Example for this first step: roomId null, roomCode "a" (hash 97) and title "b" (hash 98)
        // give ((0 * 31 + 97) * 31 + 98) * 31 = 96255 before hoCode is added.
        int result = (((this.roomId == null ? 0 : this.roomId.hashCode()) * 31 + this.roomCode.hashCode()) * 31 + this.title.hashCode()) * 31;
        result = (result + (this.hoCode == null ? 0 : this.hoCode.hashCode())) * 31;
        result = (result + (this.hopk == null ? 0 : this.hopk.hashCode())) * 31;
        result = (result + (this.rating == null ? 0 : this.rating.hashCode())) * 31;
        result = (result + (this.ratingDescription == null ? 0 : this.ratingDescription.hashCode())) * 31;
        result = (result + (this.websiteUrl == null ? 0 : this.websiteUrl.hashCode())) * 31;
        result = (result + (this.runTime == null ? 0 : this.runTime.hashCode())) * 31;
        result = (result + (this.displaySequence == null ? 0 : this.displaySequence.hashCode())) * 31;
        result = (result + (this.openingDate == null ? 0 : this.openingDate.hashCode())) * 31;
        result = (result + (this.advanceBookingDate == null ? 0 : this.advanceBookingDate.hashCode())) * 31;
        result = (result + (this.genreName == null ? 0 : this.genreName.hashCode())) * 31;
        result = (result + (this.customerRatingJson == null ? 0 : this.customerRatingJson.hashCode())) * 31;
        result = (result + (this.directorsJson == null ? 0 : this.directorsJson.hashCode())) * 31;
        result = (result + (this.actorsJson == null ? 0 : this.actorsJson.hashCode())) * 31;
        result = (result + (this.cinemaIdsJson == null ? 0 : this.cinemaIdsJson.hashCode())) * 31;
        result = (result + (this.cinemaIdsKey == null ? 0 : this.cinemaIdsKey.hashCode())) * 31;
        result = (result + (this.twitterTag == null ? 0 : this.twitterTag.hashCode())) * 31;
        result = (result + (this.synopsis == null ? 0 : this.synopsis.hashCode())) * 31;
        result = (result + (this.trailerUrl == null ? 0 : this.trailerUrl.hashCode())) * 31;
        result = (result + (this.customerTrailerRatingJson == null ? 0 : this.customerTrailerRatingJson.hashCode())) * 31;
        result = (result + (this.cinemaAttributeLinksJson == null ? 0 : this.cinemaAttributeLinksJson.hashCode())) * 31;
        result = (result + (this.averageRating == null ? 0 : this.averageRating.hashCode())) * 31;
        result = (result + (this.landscapePosterUrl == null ? 0 : this.landscapePosterUrl.hashCode())) * 31;
        result = (result + (this.landscapeFallbackUrl == null ? 0 : this.landscapeFallbackUrl.hashCode())) * 31;
        result = (result + (this.censorRatingCdnUrlJson == null ? 0 : this.censorRatingCdnUrlJson.hashCode())) * 31;
        // regionCode is added last without a further multiply, which closes the same 28-field set
        // that equals compares.
        return result + (this.regionCode != null ? this.regionCode.hashCode() : 0);
    }

    /**
     * Two instances are equal only when all 28 fields match. Since the class is final, instanceof
     * accepts exactly FilmsRoomModel. Intrinsics.areEqual treats two nulls as equal and otherwise
     * calls equals.
     */
    @Override
    public final boolean equals(Object o) {
        // The same reference returns true at once without comparing any fields.
        if (this == o) {
            return true;
        } else {
            // Comparison runs in declaration order and stops at the first field that differs, so a
            // different roomId returns false before any string is compared.
            return !(o instanceof FilmsRoomModel) ? false : (!Intrinsics.areEqual(this.roomId, ((FilmsRoomModel) o).roomId) ? false :
                    (!Intrinsics.areEqual(this.roomCode, ((FilmsRoomModel) o).roomCode) ? false :
                    (!Intrinsics.areEqual(this.title, ((FilmsRoomModel) o).title) ? false :
                    (!Intrinsics.areEqual(this.hoCode, ((FilmsRoomModel) o).hoCode) ? false :
                    (!Intrinsics.areEqual(this.hopk, ((FilmsRoomModel) o).hopk) ? false :
                    (!Intrinsics.areEqual(this.rating, ((FilmsRoomModel) o).rating) ? false :
                    (!Intrinsics.areEqual(this.ratingDescription, ((FilmsRoomModel) o).ratingDescription) ? false :
                    (!Intrinsics.areEqual(this.websiteUrl, ((FilmsRoomModel) o).websiteUrl) ? false :
                    (!Intrinsics.areEqual(this.runTime, ((FilmsRoomModel) o).runTime) ? false :
                    (!Intrinsics.areEqual(this.displaySequence, ((FilmsRoomModel) o).displaySequence) ? false :
                    (!Intrinsics.areEqual(this.openingDate, ((FilmsRoomModel) o).openingDate) ? false :
                    (!Intrinsics.areEqual(this.advanceBookingDate, ((FilmsRoomModel) o).advanceBookingDate) ? false :
                    (!Intrinsics.areEqual(this.genreName, ((FilmsRoomModel) o).genreName) ? false :
                    (!Intrinsics.areEqual(this.customerRatingJson, ((FilmsRoomModel) o).customerRatingJson) ? false :
                    (!Intrinsics.areEqual(this.directorsJson, ((FilmsRoomModel) o).directorsJson) ? false :
                    (!Intrinsics.areEqual(this.actorsJson, ((FilmsRoomModel) o).actorsJson) ? false :
                    (!Intrinsics.areEqual(this.cinemaIdsJson, ((FilmsRoomModel) o).cinemaIdsJson) ? false :
                    (!Intrinsics.areEqual(this.cinemaIdsKey, ((FilmsRoomModel) o).cinemaIdsKey) ? false :
                    (!Intrinsics.areEqual(this.twitterTag, ((FilmsRoomModel) o).twitterTag) ? false :
                    (!Intrinsics.areEqual(this.synopsis, ((FilmsRoomModel) o).synopsis) ? false :
                    (!Intrinsics.areEqual(this.trailerUrl, ((FilmsRoomModel) o).trailerUrl) ? false :
                    (!Intrinsics.areEqual(this.customerTrailerRatingJson, ((FilmsRoomModel) o).customerTrailerRatingJson) ? false :
                    (!Intrinsics.areEqual(this.cinemaAttributeLinksJson, ((FilmsRoomModel) o).cinemaAttributeLinksJson) ? false :
                    (!Intrinsics.areEqual(this.averageRating, ((FilmsRoomModel) o).averageRating) ? false :
                    (!Intrinsics.areEqual(this.landscapePosterUrl, ((FilmsRoomModel) o).landscapePosterUrl) ? false :
                    (!Intrinsics.areEqual(this.landscapeFallbackUrl, ((FilmsRoomModel) o).landscapeFallbackUrl) ? false :
                    (!Intrinsics.areEqual(this.censorRatingCdnUrlJson, ((FilmsRoomModel) o).censorRatingCdnUrlJson) ? false :
                    Intrinsics.areEqual(this.regionCode, ((FilmsRoomModel) o).regionCode))))))))))))))))))))))))))));
        }
    }
}
