/*
 * Lists the kinds of payment option a view model can represent; entries exposes the constants as a
 * Kotlin EnumEntries list built once from values(), in declaration order.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum PaymentOptionType {
    SAVED_CARD,
    CREDIT_DEBIT,
    MASTERPASS,
    LOYALTY_POINTS,
    GIFT_CARD,
    LOYALTY_GIFT_CARD,
    BRAINTREE,
    WEB,
    QANTAS_POINTS,
    OCBC;

    private static final EnumEntries entries;

    public static EnumEntries getEntries() {
        return PaymentOptionType.entries;
    }

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }
}
