/*
 * A points redemption share, single-use and not exclusive, holding a card number, a member id, a
 * points amount and that amount's value in cents. Only the two identifiers go on the payment line.
 * Both amounts live on the object and in the Parcel, written and read in the same order after the
 * base fields.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.models;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType;
import nz.co.garlerex.android.movie.mobileApi.models.PaymentInfoEntity;

/**
 * Points the member redeems; the member is named by card number or, without one, by member id.
 */
public class LoyaltyPointsPartialPayment extends PartialPayment {
    public String LoyaltyCardNumber;
    public String MemberId;
    /**
     * This is a double, so fractional points survive the Parcel round trip through writeDouble and
     * readDouble.
     */
    private double loyaltyPointsAmount;
    /**
     * This is a long, unlike the int amountInCents of the base class. The billed value on the
     * payment line still comes from amountInCents, not from this field.
     */
    private long loyaltyPointsAmountInCents;

    public LoyaltyPointsPartialPayment() {
        super(PaymentOptionType.LOYALTY_POINTS, false, true);
    }

    protected LoyaltyPointsPartialPayment(Parcel in) {
        super(PaymentOptionType.LOYALTY_POINTS, false, true, in);
        LoyaltyCardNumber = in.readString();
        MemberId = in.readString();
        loyaltyPointsAmount = in.readDouble();
        loyaltyPointsAmountInCents = in.readLong();
    }

    public double getLoyaltyPointsAmount() {
        return loyaltyPointsAmount;
    }

    public void setLoyaltyPointsAmount(double loyaltyPointsAmount) {
        this.loyaltyPointsAmount = loyaltyPointsAmount;
    }

    public long getLoyaltyPointsAmountInCents() {
        return loyaltyPointsAmountInCents;
    }

    public void setLoyaltyPointsAmountInCents(long loyaltyPointsAmountInCents) {
        this.loyaltyPointsAmountInCents = loyaltyPointsAmountInCents;
    }

    @Override
    public PaymentInfoEntity toApiModel() {
        PaymentInfoEntity entity = super.toApiModel();
        entity.setCardNumber(LoyaltyCardNumber);
        // Both identifiers are copied as they stand, so the line carries whichever of them the
        // caller has filled.
        entity.setMemberId(MemberId);
        return entity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(LoyaltyCardNumber);
        dest.writeString(MemberId);
        // The order is card, member id, points, cents; it must match the Parcel constructor.
        dest.writeDouble(loyaltyPointsAmount);
        dest.writeLong(loyaltyPointsAmountInCents);
    }

    public static final Parcelable.Creator<LoyaltyPointsPartialPayment> CREATOR = new Parcelable.Creator<LoyaltyPointsPartialPayment>() {
        @Override
        public LoyaltyPointsPartialPayment createFromParcel(Parcel in) {
            return new LoyaltyPointsPartialPayment(in);
        }

        @Override
        public LoyaltyPointsPartialPayment[] newArray(int size) {
            return new LoyaltyPointsPartialPayment[size];
        }
    };
}
