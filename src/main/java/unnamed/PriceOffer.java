/*
 * A price offer with four optional amounts, each null when absent. The has methods test for null.
 */
package unnamed;

public class PriceOffer {
    public Double DollarAmountOff;
    public Double PercentageOff;
    public Double PointsCost;
    public Double PriceToUse;

    public boolean hasDollarAmountOff() {
        return DollarAmountOff != null;
    }
    public boolean hasPercentageOff() {
        return PercentageOff != null;
    }
    public boolean hasPointsCost() {
        return PointsCost != null;
    }
    public boolean hasPriceToUse() {
        return PriceToUse != null;
    }
    /**
     * An offer is free only when it has a price of zero, no percentage or dollar discount, and a
     * points cost that is absent or zero. For example, price 0 with 10 points is not free.
     */
    public boolean isFree() {
        return hasPriceToUse()
                && PriceToUse == 0.0
                && !hasPercentageOff()
                && !hasDollarAmountOff()
                && (!hasPointsCost() || PointsCost == 0.0);
    }
}
