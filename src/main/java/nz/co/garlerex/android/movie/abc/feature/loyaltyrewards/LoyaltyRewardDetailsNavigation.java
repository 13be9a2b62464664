package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import unnamed.EnumMaps;
import kotlin.enums.EnumEntries;

/**
 * Built once from values(), so every getEntries call returns the same list instance.
 */
public enum LoyaltyRewardDetailsNavigation {
    OpenCinema,
    OpenMovie,
    OpenFoodAndDrink;

    private static final EnumEntries<LoyaltyRewardDetailsNavigation> ENTRIES = EnumMaps.entriesOf(values());

    public static EnumEntries<LoyaltyRewardDetailsNavigation> getEntries() {
        return ENTRIES;
    }
}
