/*
 * Maps each interface method onto one preference key. Members are stored as LoyaltyMemberV1Entity
 * JSON, while items, messages, the token and ratings are stored as Gson JSON. Login, password and
 * the anonymous member id are kept as plain strings. The private read and write helpers do all
 * JSON conversion, and rating lists are read whole, edited in memory and written back as one
 * array. Each edit uses apply(), which updates the in-memory values at once and writes to disk in
 * the background.
 */
package nz.co.garlerex.android.movie.abc.db.loyalty;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.google.gson.Gson;

import org.joda.time.DateTime;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import nz.co.garlerex.android.framework.service.responses.loyalty.LoyaltyMemberV1Entity;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.mobileApi.json.Json;
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyToken;
import unnamed.FilmIdentifier;
import unnamed.FilmRating;
import unnamed.FilmTrailerRating;
import unnamed.LoyaltyMember;
import unnamed.LoyaltyMemberItems;
import unnamed.LoyaltyMessage;

/**
 * Keeps the loyalty data as JSON in one SharedPreferences file, whose name the app also clears
 * when all data is deleted. Its keys and values, the member's password among them, are encrypted
 * with a key that the device's key store holds.
 */
public class SharedPreferencesLoyaltyMemberStorage implements LoyaltyMemberStorage {

    static final String FILE_NAME = "nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage";

    /**
     * Last-login keys are the prefix followed by a member id; every other key here names exactly
     * one entry.
     */
    private static final String KEY_MEMBER = "LoyaltyMember";
    private static final String KEY_ANONYMOUS_MEMBER = "AnonymousLoyaltyMember";
    private static final String KEY_ANONYMOUS_MEMBER_ID = "AnonymousLoyaltyMemberId";
    private static final String KEY_LOGIN = "Login";
    private static final String KEY_PASSWORD = "Password";
    private static final String KEY_TOKEN = "LoyaltyToken";
    private static final String KEY_LAST_LOGIN_PREFIX = "LastLogin_";
    private static final String KEY_MEMBER_ITEMS = "LoyaltyMemberItems";
    private static final String KEY_MEMBER_MESSAGES = "LoyaltyMemberMessages";
    private static final String KEY_ANONYMOUS_MESSAGES = "AnonymousMemberMessages";
    private static final String KEY_FILM_RATINGS = "FilmRatings";
    private static final String KEY_TRAILER_RATINGS = "FilmTrailerRatings";

    private final SharedPreferences preferences;
    private final Gson gson = Json.gson();

    @Inject
    public SharedPreferencesLoyaltyMemberStorage(@NonNull Context context) {
        // Creates or opens the file with an AES-256-GCM master key. Key names use AES-256-SIV,
        // which is deterministic, so the same key name always finds the same entry; values use
        // AES-256-GCM.
        try {
            this.preferences = EncryptedSharedPreferences.create(context, FILE_NAME,
                    new MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (GeneralSecurityException | IOException e) {
            // Failures of the key store or file are rethrown unchecked, so construction fails
            // instead of leaving the final preferences field unset.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns null when the key is absent. Otherwise Gson parses the stored JSON into the given
     * type, array types such as LoyaltyMessage[] included.
     */
    private <T> T read(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        return json != null ? gson.fromJson(json, type) : null;
    }

    /**
     * A null value removes the key, so a later read returns null and contains() reports false.
     */
    private void write(String key, Object value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, gson.toJson(value)).apply();
        }
    }

    private LoyaltyMember readMember(String key) {
        LoyaltyMemberV1Entity entity = read(key, LoyaltyMemberV1Entity.class);
        return entity != null ? entity.toDomain() : null;
    }

    @Override
    public boolean isMemberLoggedIn() {
        // Only the logged-in member key counts; an anonymous member lives under its own key and
        // leaves this false.
        return preferences.contains(KEY_MEMBER);
    }

    @Override
    public LoyaltyMember getLoyaltyMember() {
        return readMember(KEY_MEMBER);
    }

    @Override
    public String getLoyaltyMemberId() {
        // Parses the whole stored member just to return its id; null when no member is stored.
        LoyaltyMember member = getLoyaltyMember();
        return member != null ? member.memberId : null;
    }

    @Override
    public void updateLoyaltyMember(LoyaltyMember member) {
        // A null member is ignored rather than clearing anything; the remove methods are what
        // forget a member.
        if (member == null) {
            return;
        }
        if (member.isAnonymous) {
            write(KEY_ANONYMOUS_MEMBER, member.toEntity());
            // The id is also kept as a plain string, so getStoredAnonymousMemberId can read it
            // without parsing the entity; the two writes are separate edits.
            preferences.edit().putString(KEY_ANONYMOUS_MEMBER_ID, member.memberId).apply();
        } else {
            write(KEY_MEMBER, member.toEntity());
        }
    }

    /**
     * Forgets the logged-in member with the login, token, items, messages and ratings that were
     * theirs.
     */
    @Override
    public void removeLoyaltyMember() {
        // Last-login times and the anonymous member's entries are left in place.
        preferences.edit()
                .remove(KEY_MEMBER)
                .remove(KEY_LOGIN)
                .remove(KEY_PASSWORD)
                .remove(KEY_TOKEN)
                .remove(KEY_MEMBER_ITEMS)
                .remove(KEY_MEMBER_MESSAGES)
                .remove(KEY_FILM_RATINGS)
                .remove(KEY_TRAILER_RATINGS)
                .apply();
    }

    @Override
    public LoyaltyMember getAnonymousLoyaltyMember() {
        return readMember(KEY_ANONYMOUS_MEMBER);
    }

    @Override
    public String getStoredAnonymousMemberId() {
        return preferences.getString(KEY_ANONYMOUS_MEMBER_ID, null);
    }

    @Override
    public void removeAnonymousLoyaltyMember() {
        // Clears the anonymous member, its separate id string and its messages together; the
        // logged-in member's keys are untouched.
        preferences.edit()
                .remove(KEY_ANONYMOUS_MEMBER)
                .remove(KEY_ANONYMOUS_MEMBER_ID)
                .remove(KEY_ANONYMOUS_MESSAGES)
                .apply();
    }

    @Override
    public void storeCredentials(String login, String password) {
        // Both values go into one edit and are applied together.
        preferences.edit().putString(KEY_LOGIN, login).putString(KEY_PASSWORD, password).apply();
    }

    @Override
    public String getStoredUserID() {
        return preferences.getString(KEY_LOGIN, null);
    }

    @Override
    public String getStoredPassword() {
        return preferences.getString(KEY_PASSWORD, null);
    }

    @Override
    public LoyaltyToken getLoyaltyToken() {
        return read(KEY_TOKEN, LoyaltyToken.class);
    }

    @Override
    public void storeLoyaltyToken(LoyaltyToken token) {
        write(KEY_TOKEN, token);
    }

    @Override
    public DateTime getLastLoginForMember(String memberId) {
        // For example, member id 42 uses the key LastLogin_42. The value is DateTime.toString()
        // text and is parsed back with DateTime.parse; null when never set.
        String value = preferences.getString(KEY_LAST_LOGIN_PREFIX + memberId, null);
        return value != null ? DateTime.parse(value) : null;
    }

    @Override
    public void setLastLoginForMember(String memberId, DateTime time) {
        // A null id is ignored so that no key is built ending in the text null.
        if (memberId == null) {
            return;
        }
        preferences.edit().putString(KEY_LAST_LOGIN_PREFIX + memberId, time != null ? time.toString() : null).apply();
    }

    @Override
    public LoyaltyMemberItems getLoyaltyMemberItems() {
        return read(KEY_MEMBER_ITEMS, LoyaltyMemberItems.class);
    }

    @Override
    public void putLoyaltyMemberItems(LoyaltyMemberItems items) {
        write(KEY_MEMBER_ITEMS, items);
    }

    @Override
    public LoyaltyMessage[] getLoyaltyMemberMessages() {
        return read(KEY_MEMBER_MESSAGES, LoyaltyMessage[].class);
    }

    @Override
    public void putLoyaltyMemberMessages(LoyaltyMessage[] messages) {
        write(KEY_MEMBER_MESSAGES, messages);
    }

    @Override
    public LoyaltyMessage[] getAnonymousMemberMessages() {
        return read(KEY_ANONYMOUS_MESSAGES, LoyaltyMessage[].class);
    }

    @Override
    public void putAnonymousMemberMessages(LoyaltyMessage[] messages) {
        write(KEY_ANONYMOUS_MESSAGES, messages);
    }

    @Override
    public List<FilmRating> getFilmRatings() {
        FilmRating[] ratings = read(KEY_FILM_RATINGS, FilmRating[].class);
        // Arrays.asList is fixed-size, so it is copied into an ArrayList that
        // addOrUpdateFilmRatings can remove from; null when nothing is stored.
        return ratings != null ? new ArrayList<>(Arrays.asList(ratings)) : null;
    }

    @Override
    public FilmRating getFilmRatingForFilm(FilmIdentifier filmIdentifier) {
        // A linear scan returns the first rating whose FilmIdentifier is equal by equals(). It
        // gives null when none match or none are stored.
        List<FilmRating> ratings = getFilmRatings();
        if (ratings != null) {
            for (FilmRating rating : ratings) {
                if (Objects.equals(rating.FilmIdentifier, filmIdentifier)) {
                    return rating;
                }
            }
        }
        return null;
    }

    @Override
    public void addOrUpdateFilmRating(FilmRating rating) {
        // Wraps the single rating so single and batch updates share the same replace logic.
        addOrUpdateFilmRatings(Arrays.asList(rating));
    }

    /**
     * A rating replaces the stored one for the same film.
     */
    @Override
    public void addOrUpdateFilmRatings(List<FilmRating> ratings) {
        List<FilmRating> stored = getFilmRatings();
        List<FilmRating> updated = stored != null ? stored : new ArrayList<FilmRating>();
        // Each rating first drops every stored entry for its film and is then appended. For
        // example, stored [A1, B1] with input [B2, C1] becomes [A1, B2] and then [A1, B2, C1]. If
        // the input holds two ratings for one film, the later one wins.
        for (FilmRating rating : ratings) {
            // Walks backwards so that removing at i does not shift the entries still to be
            // checked.
            for (int i = updated.size() - 1; i >= 0; i--) {
                if (Objects.equals(updated.get(i).FilmIdentifier, rating.FilmIdentifier)) {
                    updated.remove(i);
                }
            }
            updated.add(rating);
        }
        // The whole list is written back as one array under one key, replacing the previous array.
        write(KEY_FILM_RATINGS, updated.toArray(new FilmRating[0]));
    }

    private List<FilmTrailerRating> getFilmTrailerRatings() {
        FilmTrailerRating[] ratings = read(KEY_TRAILER_RATINGS, FilmTrailerRating[].class);
        // Unlike getFilmRatings, an absent key gives an empty mutable list, so the callers below
        // need no null check.
        return ratings != null ? new ArrayList<>(Arrays.asList(ratings)) : new ArrayList<FilmTrailerRating>();
    }

    @Override
    public FilmTrailerRating getFilmTrailerRatingForFilm(Film film) {
        // Looks up by the film's identifier with the same first-match scan as the film ratings.
        FilmIdentifier filmIdentifier = film.getFilmIdentifier();
        for (FilmTrailerRating rating : getFilmTrailerRatings()) {
            if (Objects.equals(rating.FilmIdentifier, filmIdentifier)) {
                return rating;
            }
        }
        return null;
    }

    @Override
    public void addOrUpdateFilmTrailerRating(FilmTrailerRating rating) {
        addOrUpdateFilmTrailerRatings(Arrays.asList(rating));
    }

    @Override
    public void addOrUpdateFilmTrailerRatings(List<FilmTrailerRating> ratings) {
        // Same replace-then-append rule as addOrUpdateFilmRatings, applied to trailer ratings.
        List<FilmTrailerRating> updated = getFilmTrailerRatings();
        for (FilmTrailerRating rating : ratings) {
            for (int i = updated.size() - 1; i >= 0; i--) {
                if (Objects.equals(updated.get(i).FilmIdentifier, rating.FilmIdentifier)) {
                    updated.remove(i);
                }
            }
            updated.add(rating);
        }
        write(KEY_TRAILER_RATINGS, updated.toArray(new FilmTrailerRating[0]));
    }
}
