package nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails;

import unnamed.EnumEntryList;
import unnamed.EnumMaps;

public enum LoyaltyDetailsItemType {
    TYPE_MENU_ENTRY,
    TYPE_HEADER,
    TYPE_BUTTON,
    TYPE_HEADER_ANON;

    /**
     * Entry list is built once from values(), in declaration order.
     */
    private static final EnumEntryList entries = EnumMaps.entriesOf(values());

    public static EnumEntryList getEntries() {
        return entries;
    }
}
