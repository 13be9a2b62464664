/*
 * Declares what the app keeps on the device for loyalty: the logged-in and anonymous members,
 * saved login and token, last-login times per member, member items and messages, and film and
 * trailer ratings. Remove methods clear one member's group of entries, and ratings are keyed by
 * film identifier.
 */
package nz.co.garlerex.android.movie.abc.db.loyalty;

import org.joda.time.DateTime;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyToken;
import unnamed.FilmIdentifier;
import unnamed.FilmRating;
import unnamed.FilmTrailerRating;
import unnamed.LoyaltyMember;
import unnamed.LoyaltyMemberItems;
import unnamed.LoyaltyMessage;

/**
 * What the app keeps on the device about the logged-in loyalty member, the anonymous member, and
 * the member's ratings.
 */
public interface LoyaltyMemberStorage {

    /**
     * In the shared-preferences store this is true only while a non-anonymous member is stored.
     */
    boolean isMemberLoggedIn();

    LoyaltyMember getLoyaltyMember();

    String getLoyaltyMemberId();

    /**
     * Stores an anonymous member as the anonymous member, any other as the logged-in member.
     */
    void updateLoyaltyMember(LoyaltyMember member);

    void removeLoyaltyMember();

    LoyaltyMember getAnonymousLoyaltyMember();

    String getStoredAnonymousMemberId();

    void removeAnonymousLoyaltyMember();

    void storeCredentials(String login, String password);

    String getStoredUserID();

    String getStoredPassword();

    LoyaltyToken getLoyaltyToken();

    void storeLoyaltyToken(LoyaltyToken token);

    /**
     * Kept per member id, so several members on one device each keep their own time.
     */
    DateTime getLastLoginForMember(String memberId);

    void setLastLoginForMember(String memberId, DateTime time);

    LoyaltyMemberItems getLoyaltyMemberItems();

    void putLoyaltyMemberItems(LoyaltyMemberItems items);

    LoyaltyMessage[] getLoyaltyMemberMessages();

    void putLoyaltyMemberMessages(LoyaltyMessage[] messages);

    LoyaltyMessage[] getAnonymousMemberMessages();

    void putAnonymousMemberMessages(LoyaltyMessage[] messages);

    List<FilmRating> getFilmRatings();

    /**
     * Returns the stored rating whose film identifier matches, or null.
     */
    FilmRating getFilmRatingForFilm(FilmIdentifier filmIdentifier);

    void addOrUpdateFilmRating(FilmRating rating);

    /**
     * A rating replaces any stored rating for the same film rather than adding a second one.
     */
    void addOrUpdateFilmRatings(List<FilmRating> ratings);

    FilmTrailerRating getFilmTrailerRatingForFilm(Film film);

    void addOrUpdateFilmTrailerRating(FilmTrailerRating rating);

    void addOrUpdateFilmTrailerRatings(List<FilmTrailerRating> ratings);
}
