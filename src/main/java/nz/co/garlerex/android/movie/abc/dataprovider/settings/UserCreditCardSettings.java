package nz.co.garlerex.android.movie.abc.dataprovider.settings;

/**
 * The credit card the user chose to keep for later orders.
 */
public interface UserCreditCardSettings {

    boolean haveSavedCard();

    String getCardNumber();

    void setCardNumber(String cardNumber);

    String getCardExpiryMonth();

    void setCardExpiryMonth(String month);

    String getCardExpiryYear();

    void setCardExpiryYear(String year);

    String getCardHolderName();

    void setCardHolderName(String name);

    /**
     * Forgets the saved card.
     */
    void clear();
}
