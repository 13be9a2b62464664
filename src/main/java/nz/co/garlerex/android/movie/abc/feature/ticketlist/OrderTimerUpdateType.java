/*
 * Lists the two ways an order timer update is applied, resume or start, and caches the constant
 * list in entries.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/**
 * Specifies the updating timer method.
 */
public enum OrderTimerUpdateType {
    RESUME,
    START;


    private static final EnumEntries entries = EnumEntriesKt.enumEntries(OrderTimerUpdateType.values());

    public static EnumEntries getEntries() {
        return entries;
    }

}
