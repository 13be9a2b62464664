package nz.co.garlerex.android.movie.abc.feature.feedback;

import unnamed.EnumMaps;
import kotlin.enums.EnumEntries;

public enum FeedbackType {
    GENERAL,
    CINEMA;

    /**
     * Built once from values(), in declaration order: GENERAL, then CINEMA.
     */
    private static final EnumEntries<FeedbackType> entries = EnumMaps.a(values());

    public static EnumEntries<FeedbackType> getEntries() {
        return entries;
    }
}
