package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import unnamed.EnumMaps;
import unnamed.ObservableList2;

/**
 * Built once from values(), so every getEntries call returns the same list instance.
 */
public enum LoyaltyRewardDetailsNavigation {
    OpenCinema,
    OpenMovie,
    OpenFoodAndDrink;

    private static final ObservableList2<LoyaltyRewardDetailsNavigation> ENTRIES = EnumMaps.entriesOf(values());

    public static ObservableList2<LoyaltyRewardDetailsNavigation> getEntries() {
        return ENTRIES;
    }
}
