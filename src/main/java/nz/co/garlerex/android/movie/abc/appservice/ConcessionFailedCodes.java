/*
 * Pairs two concession failure reasons with their integer codes, readable through getRawValue, and
 * exposes the constants as a Kotlin EnumEntries list built once from values().
 */
package nz.co.garlerex.android.movie.abc.appservice;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConcessionFailedCodes {
    CONCESSION_SOLD_OUT(164),
    CONCESSION_TIME_RESTRICTED(207);

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    private final int rawValue;

    private ConcessionFailedCodes(int rawValue) {
        this.rawValue = rawValue;
    }

    public final int getRawValue() {
        return rawValue;
    }
}
