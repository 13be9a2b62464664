/*
 * A card-entry payment share, single-use and not exclusive, with the amount set at construction
 * and the card details held in public fields filled afterwards. It sends the card number, security
 * code, expiry and wallet flag on the payment line. All seven fields are written to the Parcel
 * after the base fields.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.models;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType;
import nz.co.garlerex.android.movie.mobileApi.models.PaymentInfoEntity;

public class CreditCardPartialPayment extends PartialPayment {
    public String NameOnCard;
    public String CardNumber;
    public String CardCVC;
    public String CardExpiryMonth;
    public String CardExpiryYear;
    public String CustomerZipCode;
    public boolean SaveCardToWallet;

    public CreditCardPartialPayment(int amountInCents) {
        super(PaymentOptionType.CREDIT_DEBIT, false, true);
        setAmountInCents(amountInCents);
    }

    protected CreditCardPartialPayment(Parcel in) {
        super(PaymentOptionType.CREDIT_DEBIT, false, true, in);
        NameOnCard = in.readString();
        CardNumber = in.readString();
        CardCVC = in.readString();
        CardExpiryMonth = in.readString();
        CardExpiryYear = in.readString();
        CustomerZipCode = in.readString();
        // The flag travels as an int, and any non-zero value reads back as true.
        SaveCardToWallet = in.readInt() != 0;
    }

    @Override
    public PaymentInfoEntity toApiModel() {
        PaymentInfoEntity entity = super.toApiModel();
        // Name on card and postcode stay on this object and in the Parcel but are not put on the
        // payment line.
        entity.setCardNumber(CardNumber);
        entity.setCardCVC(CardCVC);
        entity.setCardExpiryMonth(CardExpiryMonth);
        entity.setCardExpiryYear(CardExpiryYear);
        entity.setSaveCardToWallet(SaveCardToWallet);
        return entity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(NameOnCard);
        dest.writeString(CardNumber);
        dest.writeString(CardCVC);
        dest.writeString(CardExpiryMonth);
        dest.writeString(CardExpiryYear);
        dest.writeString(CustomerZipCode);
        // This must stay last to match the read order in the Parcel constructor.
        dest.writeInt(SaveCardToWallet ? 1 : 0);
    }

    public static final Parcelable.Creator<CreditCardPartialPayment> CREATOR = new Parcelable.Creator<CreditCardPartialPayment>() {
        @Override
        public CreditCardPartialPayment createFromParcel(Parcel in) {
            return new CreditCardPartialPayment(in);
        }

        @Override
        public CreditCardPartialPayment[] newArray(int size) {
            return new CreditCardPartialPayment[size];
        }
    };
}
