package nz.co.garlerex.android.movie.abc.feature.sessions.models;

import unnamed.EnumMaps;
import kotlin.enums.EnumEntries;

public enum SessionHeaderType {
    FILM,
    CINEMA;
    
    /**
     * Built once at class load from values().
     */
    private static final EnumEntries entries = EnumMaps.entriesOf(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
