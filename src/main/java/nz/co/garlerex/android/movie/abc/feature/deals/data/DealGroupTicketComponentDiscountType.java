/*
 * Lists the discount kinds, each with a fixed integer code from 0 to 4, and maps codes back to
 * constants. A static initializer builds the code-to-constant lookup once, when the enum class
 * loads. The companion's fromInt reads that lookup, so it works from the first call.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.data;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.enums.EnumEntriesKt;
import kotlin.collections.MapsKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum DealGroupTicketComponentDiscountType {
    NONE(0),
    FIXED_PRICE(1),
    PRICE_REDUCTION(2),
    PERCENTAGE_REDUCTION(3),
    ITEM_PRICE_REDUCTION(4);

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion;
    private static final Map<Integer, DealGroupTicketComponentDiscountType> map;
    private final int discountType;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * An unknown code returns null rather than throwing, e.g. 3 gives PERCENTAGE_REDUCTION and
         * 7 gives null.
         */
        public final DealGroupTicketComponentDiscountType fromInt(int discountType) {
            return DealGroupTicketComponentDiscountType.map.get(Integer.valueOf(discountType));
        }
    }

    static {
        Companion = new Companion(null);
        DealGroupTicketComponentDiscountType[] values = values();
        // The map is sized from the constant count and never below 16, so filling it does not
        // force a resize.
        int capacity = MapsKt.mapCapacity(values.length);
        // Lookup table from the numeric discount type to its constant
        Map<Integer, DealGroupTicketComponentDiscountType> linkedHashMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (DealGroupTicketComponentDiscountType it : values) {
            // Keys are each constant's own code, and no two constants share one, so no entry
            // overwrites another.
            linkedHashMap.put(it.discountType, it);
        }
        map = linkedHashMap;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    private DealGroupTicketComponentDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public final int getDiscountType() {
        return this.discountType;
    }
}
