package nz.co.garlerex.android.movie.abc.feature.concessions;

/**
 * Discount or recognition offered on a concession. DiscountType 0 is a loyalty recognition.
 */
public class ConcessionDiscountInfo {
    public String Code;
    public double PointsCost;
    public int PriceToUseInCents;
    public int DiscountType;
    public double DiscountValue;
    public int MaxQuantity;
}
