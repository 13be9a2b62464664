/*
 * Lists the concession delivery choices and turns a stored integer delivery mode into one of them.
 * The companion's mapper only ever returns UNKNOWN, DELIVERY, PICKUP or ANY, so FORCED is set only
 * directly by callers.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum DeliveryOption {
    UNKNOWN,
    DELIVERY,
    PICKUP,
    ANY,
    FORCED;

    /**
     * Built once from values() in declaration order, so getEntries returns the same list on every
     * call.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);

    public static EnumEntries getEntries() {
        return entries;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Only delegates to the private constructor; the static Companion field above is the
         * single instance created through it.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Maps a stored numeric delivery mode to its option
        public final DeliveryOption getMappedDeliveryOption(int option) {
            switch (option) {
                case 1:
                    return DeliveryOption.DELIVERY;
                case 2:
                    return DeliveryOption.PICKUP;
                case 3:
                    return DeliveryOption.ANY;
                // Every other value, including 0 and negative numbers, falls through to UNKNOWN,
                // so 4 maps to UNKNOWN and 3 maps to ANY.
                default:
                    return DeliveryOption.UNKNOWN;
            }
        }
    }
}
