/*
 * Holds one immutable, serializable discount on a concession: the concession's code, the kind of
 * discount and its numeric amount. All three are fixed at construction.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.data;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ConcessionDealComponent implements Serializable {
    private final String concessionCode;
    private final DealGroupTicketComponentDiscountType discountType;
    private final double discountValue;

    /**
     * A null discount type or concession code throws at construction; the discount value is stored
     * as given, with no range check.
     */
    public ConcessionDealComponent(DealGroupTicketComponentDiscountType discountType, double discountValue, String concessionCode) {
        Intrinsics.checkNotNullParameter(discountType, "discountType");
        Intrinsics.checkNotNullParameter(concessionCode, "concessionCode");
        this.discountType = discountType;
        this.discountValue = discountValue;
        this.concessionCode = concessionCode;
    }

    public final DealGroupTicketComponentDiscountType getDiscountType() {
        return this.discountType;
    }

    public final double getDiscountValue() {
        return this.discountValue;
    }

    public final String getConcessionCode() {
        return this.concessionCode;
    }
}
