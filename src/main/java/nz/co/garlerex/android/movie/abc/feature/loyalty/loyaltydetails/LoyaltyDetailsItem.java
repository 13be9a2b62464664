package nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails;

import unnamed.ConstructorMarker;

/**
 * Base for entries of the loyalty details list. Each entry carries a fixed LoyaltyDetailsItemType.
 */
public abstract class LoyaltyDetailsItem {
    private final LoyaltyDetailsItemType type;

    public LoyaltyDetailsItem(final LoyaltyDetailsItemType type, final ConstructorMarker marker) {
        this(type);
    }

    private LoyaltyDetailsItem(final LoyaltyDetailsItemType type) {
        this.type = type;
    }

    public final LoyaltyDetailsItemType getType() {
        return type;
    }
}
