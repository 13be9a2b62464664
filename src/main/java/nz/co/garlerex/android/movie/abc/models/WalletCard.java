/*
 * Holds one saved payment card as an immutable value: the constructor fixes its wallet type,
 * token, masked number, expiry and card type, and the getters read them back. Only the expiry is
 * formatted, through string resources the caller passes in.
 */
package nz.co.garlerex.android.movie.abc.models;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;

/**
 * A payment card kept in the member's card wallet, shown by its masked number.
 */
public class WalletCard {

    public enum WalletCardType {
        SavedCreditCard
    }

    private final WalletCardType walletCardType;
    private final String cardToken;
    private final String maskedCardNumber;
    private final String expiryDate;
    private final String cardType;

    public WalletCard(WalletCardType walletCardType, String cardToken, String maskedCardNumber, String expiryDate, String cardType) {
        this.walletCardType = walletCardType;
        this.cardToken = cardToken;
        // A null masked number is stored as an empty string, so getMaskedCardNumber never returns
        // null.
        this.maskedCardNumber = maskedCardNumber != null ? maskedCardNumber : "";
        this.expiryDate = expiryDate;
        this.cardType = cardType;
    }

    public WalletCardType getWalletCardType() {
        return walletCardType;
    }

    public String getCardToken() {
        return cardToken;
    }

    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getCardType() {
        return cardType;
    }

    /**
     * "Expires 07/27", or "" when the expiry is unknown.
     */
    public String getFormattedExpiryDate(StringResources stringResources) {
        // Null and empty expiry both return early, so stringResources is not touched in that case
        // and may then be null.
        if (expiryDate == null || expiryDate.isEmpty()) {
            return "";
        }
        return stringResources.getString(R.string.payment_saved_card_expiry, expiryDate);
    }
}
