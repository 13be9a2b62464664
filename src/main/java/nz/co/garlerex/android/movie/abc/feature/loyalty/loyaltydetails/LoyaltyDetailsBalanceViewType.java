package nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails;

import unnamed.EnumEntryList;
import unnamed.EnumMaps;

public enum LoyaltyDetailsBalanceViewType {
    BALANCE,
    DETAILS;

    /**
     * Entry list is built once from values() and shared by every getEntries() call.
     */
    private static final EnumEntryList entries = EnumMaps.entriesOf(values());

    public static EnumEntryList getEntries() {
        return entries;
    }
}
