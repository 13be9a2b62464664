package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import unnamed.EnumMaps;
import unnamed.ObservableList2;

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

    private static final ObservableList2 entries;

    public static ObservableList2 getEntries() {
        return PaymentOptionType.entries;
    }

    static {
        // Built once from values(), so the order of entries follows the declaration order above.
        entries = EnumMaps.entriesOf(values());
    }
}
