/*
 * Destinations the reward details action button can lead to; getEntries returns one entries list,
 * built from values() when the class loads.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum LoyaltyRewardDetailsNavigation {
    OpenCinema,
    OpenMovie,
    OpenFoodAndDrink;

    private static final EnumEntries<LoyaltyRewardDetailsNavigation> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<LoyaltyRewardDetailsNavigation> getEntries() {
        return ENTRIES;
    }
}
