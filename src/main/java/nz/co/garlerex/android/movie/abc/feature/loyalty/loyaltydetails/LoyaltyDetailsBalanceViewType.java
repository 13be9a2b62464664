/*
 * Two-value enum, BALANCE or DETAILS, exposing its constants through a Kotlin EnumEntries list
 * built once when the class loads.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoyaltyDetailsBalanceViewType {
    BALANCE,
    DETAILS;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
