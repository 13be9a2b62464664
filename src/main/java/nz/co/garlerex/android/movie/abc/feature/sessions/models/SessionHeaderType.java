package nz.co.garlerex.android.movie.abc.feature.sessions.models;

import unnamed.EnumMaps;
import unnamed.ObservableList2;

public enum SessionHeaderType {
    FILM,
    CINEMA;
    
    /**
     * Built once at class load from values().
     */
    private static final ObservableList2 entries = EnumMaps.entriesOf(values());

    public static ObservableList2 getEntries() {
        return entries;
    }
}
