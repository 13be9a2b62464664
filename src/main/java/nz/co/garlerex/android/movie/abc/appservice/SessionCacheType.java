/*
 * Lists the kinds of session lookup, each with a fixed tag string returned by getTag.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SessionCacheType {
    SESSION_CACHE_FILM("GetSessionsForFilm"),
    SESSION_CACHE_CINEMA("GetSessionsForCinema"),
    SESSION_CACHE_FILM_AT_CINEMA("GetSessionsForFilmAtCinema"),
    SESSION_CACHE_DATE("GetSessionsForDate");

    private final String tag;

    SessionCacheType(String tag) {
        this.tag = tag;
    }

    /**
     * Built once at class load from values(), so every getEntries call returns the same Kotlin
     * list instead of a new array.
     */
    final private static EnumEntries entries = EnumEntriesKt.enumEntries(SessionCacheType.values());

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getTag() {
        return tag;
    }
}
