package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import unnamed.EnumMaps;
import unnamed.ObservableList2;

/**
 * The type decides which navigation target and helper text the details screen keeps.
 */
public enum LoyaltyRewardType {
    ADVANCE_BOOKING,
    CONCESSION_LIST,
    DISCOUNT_LIST,
    TICKET_TYPE;

    private static final ObservableList2<LoyaltyRewardType> ENTRIES = EnumMaps.entriesOf(values());

    public static ObservableList2<LoyaltyRewardType> getEntries() {
        return ENTRIES;
    }
}
