/*
 * Kinds of loyalty reward. The details view model uses the kind to choose the navigation target
 * and helper text.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum LoyaltyRewardType {
    ADVANCE_BOOKING,
    CONCESSION_LIST,
    DISCOUNT_LIST,
    TICKET_TYPE;

    private static final EnumEntries<LoyaltyRewardType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<LoyaltyRewardType> getEntries() {
        return ENTRIES;
    }
}
