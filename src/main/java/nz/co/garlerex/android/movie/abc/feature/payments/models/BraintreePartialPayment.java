/*
 * A single-use, non-exclusive payment share holding a processor payment token and an amount fixed
 * at construction. It adds the token to the base payment line and carries it through a Parcel
 * after the base fields.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.models;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType;
import nz.co.garlerex.android.movie.mobileApi.models.PaymentInfoEntity;

public class BraintreePartialPayment extends PartialPayment {
    private String paymentToken;

    public BraintreePartialPayment(String paymentToken, int amountInCents) {
        super(PaymentOptionType.BRAINTREE, false, true);
        this.paymentToken = paymentToken;
        setAmountInCents(amountInCents);
    }

    /**
     * Reads the base amounts and title first, then the token. This is the order writeToParcel
     * uses, and changing either side corrupts the restored object.
     */
    protected BraintreePartialPayment(Parcel in) {
        super(PaymentOptionType.BRAINTREE, false, true, in);
        paymentToken = in.readString();
    }

    @Override
    public PaymentInfoEntity toApiModel() {
        PaymentInfoEntity entity = super.toApiModel();
        entity.setPaymentToken(paymentToken);
        return entity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(paymentToken);
    }

    public static final Parcelable.Creator<BraintreePartialPayment> CREATOR = new Parcelable.Creator<BraintreePartialPayment>() {
        @Override
        public BraintreePartialPayment createFromParcel(Parcel in) {
            return new BraintreePartialPayment(in);
        }

        @Override
        public BraintreePartialPayment[] newArray(int size) {
            return new BraintreePartialPayment[size];
        }
    };
}
