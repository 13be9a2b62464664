/*
 * A gift card payment share built as neither exclusive nor single-use, so approving one does not
 * replace an earlier gift card. Card number and PIN are public fields set after construction and
 * both are parcelled, but only the number goes on the payment line.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.models;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType;
import nz.co.garlerex.android.movie.mobileApi.models.PaymentInfoEntity;

public class GiftCardPartialPayment extends PartialPayment {
    public String GiftCardNumber;
    public String GiftCardPIN;

    /**
     * No amount is set here; amountInCents stays 0 until a caller sets it.
     */
    public GiftCardPartialPayment() {
        super(PaymentOptionType.GIFT_CARD, false, false);
    }

    protected GiftCardPartialPayment(Parcel in) {
        super(PaymentOptionType.GIFT_CARD, false, false, in);
        GiftCardNumber = in.readString();
        GiftCardPIN = in.readString();
    }

    @Override
    public PaymentInfoEntity toApiModel() {
        PaymentInfoEntity entity = super.toApiModel();
        entity.setCardNumber(GiftCardNumber);
        // This overrides the payment value with the gift card amount, while the billing value
        // keeps amountInCents. For example, amount 1500 and gift card 1000 send payment 1000 and
        // billing 1500.
        entity.setPaymentValueCents(getGiftCardInCents());
        return entity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(GiftCardNumber);
        dest.writeString(GiftCardPIN);
    }

    public static final Parcelable.Creator<GiftCardPartialPayment> CREATOR = new Parcelable.Creator<GiftCardPartialPayment>() {
        @Override
        public GiftCardPartialPayment createFromParcel(Parcel in) {
            return new GiftCardPartialPayment(in);
        }

        @Override
        public GiftCardPartialPayment[] newArray(int size) {
            return new GiftCardPartialPayment[size];
        }
    };
}
