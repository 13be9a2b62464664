/*
 * A saved-card payment share, single-use and not exclusive, that copies the card token and type
 * out of a WalletCard at construction. Later changes to that WalletCard therefore do not reach it.
 * The token goes on the payment line in the card hash slot together with the card type, and both
 * strings follow the base fields in the Parcel.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.models;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType;
import nz.co.garlerex.android.movie.mobileApi.models.PaymentInfoEntity;
import nz.co.garlerex.android.movie.abc.models.WalletCard;

public class WalletCardPartialPayment extends PartialPayment {
    private String cardToken;
    private String cardType;

    public WalletCardPartialPayment(WalletCard walletCard, int amountInCents) {
        super(PaymentOptionType.SAVED_CARD, false, true);
        // walletCard must not be null, because its getters are called here.
        this.cardToken = walletCard.getCardToken();
        this.cardType = walletCard.getCardType();
        setAmountInCents(amountInCents);
    }

    protected WalletCardPartialPayment(Parcel in) {
        super(PaymentOptionType.SAVED_CARD, false, true, in);
        cardToken = in.readString();
        cardType = in.readString();
    }

    @Override
    public PaymentInfoEntity toApiModel() {
        PaymentInfoEntity entity = super.toApiModel();
        // The saved card is identified by its token in the hash slot, not by a card number.
        entity.setCardHash(cardToken);
        entity.setCardType(cardType);
        return entity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(cardToken);
        dest.writeString(cardType);
    }

    public static final Parcelable.Creator<WalletCardPartialPayment> CREATOR = new Parcelable.Creator<WalletCardPartialPayment>() {
        @Override
        public WalletCardPartialPayment createFromParcel(Parcel in) {
            return new WalletCardPartialPayment(in);
        }

        @Override
        public WalletCardPartialPayment[] newArray(int size) {
            return new WalletCardPartialPayment[size];
        }
    };
}
