/*
 * Distinguishes whether a session header groups sessions by film or by cinema, and exposes both
 * constants as a Kotlin EnumEntries list.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.models;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum SessionHeaderType {
    FILM,
    CINEMA;
    
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
