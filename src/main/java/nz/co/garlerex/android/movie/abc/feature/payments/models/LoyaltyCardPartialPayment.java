/*
 * A loyalty gift card payment share, single-use and not exclusive, whose card number and balance
 * are public fields assigned after construction. The balance goes on the payment line and through
 * the Parcel as an int after the base fields.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.models;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType;
import nz.co.garlerex.android.movie.mobileApi.models.PaymentInfoEntity;

public class LoyaltyCardPartialPayment extends PartialPayment {
    public String LoyaltyCardNumber;
    /**
     * The balance is in cents and separate from amountInCents. It stays 0 until assigned.
     */
    public int balanceInCents;

    /**
     * The amount is not set here and stays 0 until a caller sets it.
     */
    public LoyaltyCardPartialPayment() {
        super(PaymentOptionType.LOYALTY_GIFT_CARD, false, true);
    }

    protected LoyaltyCardPartialPayment(Parcel in) {
        super(PaymentOptionType.LOYALTY_GIFT_CARD, false, true, in);
        LoyaltyCardNumber = in.readString();
        balanceInCents = in.readInt();
    }

    @Override
    public PaymentInfoEntity toApiModel() {
        PaymentInfoEntity entity = super.toApiModel();
        entity.setCardNumber(LoyaltyCardNumber);
        entity.setCardBalance(balanceInCents);
        return entity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(LoyaltyCardNumber);
        dest.writeInt(balanceInCents);
    }

    public static final Parcelable.Creator<LoyaltyCardPartialPayment> CREATOR = new Parcelable.Creator<LoyaltyCardPartialPayment>() {
        @Override
        public LoyaltyCardPartialPayment createFromParcel(Parcel in) {
            return new LoyaltyCardPartialPayment(in);
        }

        @Override
        public LoyaltyCardPartialPayment[] newArray(int size) {
            return new LoyaltyCardPartialPayment[size];
        }
    };
}
