/*
 * Abstract base for rows in the loyalty details list; each row carries a LoyaltyDetailsItemType
 * fixed at construction and never changed.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LoyaltyDetailsItem {
    private final LoyaltyDetailsItemType type;

    /**
     * The marker argument is not read; this constructor simply delegates to the private one.
     */
    public LoyaltyDetailsItem(final LoyaltyDetailsItemType type, final DefaultConstructorMarker marker) {
        this(type);
    }

    private LoyaltyDetailsItem(final LoyaltyDetailsItemType type) {
        this.type = type;
    }

    public final LoyaltyDetailsItemType getType() {
        return type;
    }
}
