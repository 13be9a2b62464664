package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import unnamed.EnumMaps;
import kotlin.enums.EnumEntries;

/**
 * The type decides which navigation target and helper text the details screen keeps.
 */
public enum LoyaltyRewardType {
    ADVANCE_BOOKING,
    CONCESSION_LIST,
    DISCOUNT_LIST,
    TICKET_TYPE;

    private static final EnumEntries<LoyaltyRewardType> ENTRIES = EnumMaps.entriesOf(values());

    public static EnumEntries<LoyaltyRewardType> getEntries() {
        return ENTRIES;
    }
}
