/*
 * Maps an integer discount code to a savings type. Companion.fromInt treats any unknown code as
 * SPECIAL_PRICE.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.enums.EnumEntriesKt;
import kotlin.collections.MapsKt;
import kotlin.enums.EnumEntries;

public enum TicketSavingsType {
    SPECIAL_PRICE(0),
    PRICE_CENTS_OFF(1),
    PERCENTAGE_OFF(2);

    public static final class Companion {
        /**
         * Builds the code-to-type map anew on each call and then looks up the code. For example, 2
         * gives PERCENTAGE_OFF, while 7 finds no entry and gives SPECIAL_PRICE.
         */
        public final TicketSavingsType fromInt(int discountType) {
            TicketSavingsType[] types = TicketSavingsType.values();
            int capacity = MapsKt.mapCapacity(types.length);
            // Kotlin's mapCapacity for three entries is below 16, so the map always starts at
            // capacity 16.
            int initialCapacity = capacity < 16 ? 16 : capacity;
            Map typesByDiscountType = new LinkedHashMap(initialCapacity);

            for (TicketSavingsType type : types) {
                typesByDiscountType.put(type.getDiscountType(), type);
            }

            // The int argument is autoboxed to Integer, so it matches the boxed keys stored above.
            Object found = typesByDiscountType.get(discountType);

            return (TicketSavingsType)(found != null ? found : TicketSavingsType.SPECIAL_PRICE);
        }

        private Companion() {
        }
    }

    private TicketSavingsType( int discountType) {
        this.discountType = discountType;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }

    private final int discountType;

    public static final TicketSavingsType.Companion Companion = new TicketSavingsType.Companion();

    public final int getDiscountType() {
        return this.discountType;
    }
}
