/*
 * Two feedback kinds, general or about a cinema, with an entries list built once from values().
 */
package nz.co.garlerex.android.movie.abc.feature.feedback;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum FeedbackType {
    GENERAL,
    CINEMA;

    private static final EnumEntries<FeedbackType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FeedbackType> getEntries() {
        return entries;
    }
}
