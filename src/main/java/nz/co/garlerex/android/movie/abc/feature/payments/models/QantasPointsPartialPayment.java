/*
 * A points-wallet payment share, single-use and not exclusive, built with its access token, card
 * number and amount in one call. toApiModel adds the token as the wallet access token and adds the
 * card number to the base line. Both strings follow the base fields in the Parcel.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.models;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType;
import nz.co.garlerex.android.movie.mobileApi.models.PaymentInfoEntity;

public class QantasPointsPartialPayment extends PartialPayment {
    /**
     * The token is written to the Parcel, so it travels with the object wherever the object is
     * parcelled.
     */
    private String accessToken;
    private String cardNumber;

    public QantasPointsPartialPayment(String accessToken, String cardNumber, int amountInCents) {
        super(PaymentOptionType.QANTAS_POINTS, false, true);
        this.accessToken = accessToken;
        this.cardNumber = cardNumber;
        setAmountInCents(amountInCents);
    }

    protected QantasPointsPartialPayment(Parcel in) {
        super(PaymentOptionType.QANTAS_POINTS, false, true, in);
        // The token comes before the card number, matching writeToParcel.
        accessToken = in.readString();
        cardNumber = in.readString();
    }

    @Override
    public PaymentInfoEntity toApiModel() {
        PaymentInfoEntity entity = super.toApiModel();
        entity.setWalletAccessToken(accessToken);
        entity.setCardNumber(cardNumber);
        return entity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(accessToken);
        dest.writeString(cardNumber);
    }

    public static final Parcelable.Creator<QantasPointsPartialPayment> CREATOR = new Parcelable.Creator<QantasPointsPartialPayment>() {
        @Override
        public QantasPointsPartialPayment createFromParcel(Parcel in) {
            return new QantasPointsPartialPayment(in);
        }

        @Override
        public QantasPointsPartialPayment[] newArray(int size) {
            return new QantasPointsPartialPayment[size];
        }
    };
}
