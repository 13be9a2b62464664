/*
 * Row kinds that each LoyaltyDetailsItem carries: TYPE_MENU_ENTRY, TYPE_HEADER, TYPE_BUTTON and
 * TYPE_HEADER_ANON, also cached as a Kotlin EnumEntries list.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoyaltyDetailsItemType {
    TYPE_MENU_ENTRY,
    TYPE_HEADER,
    TYPE_BUTTON,
    TYPE_HEADER_ANON;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
