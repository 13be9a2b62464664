package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import androidx.databinding.ObservableField;

import unnamed.CardDetails;

/**
 * Input and output properties for a credit card payment option
 */
public interface ICreditCardPaymentOptionViewModel extends IPaymentOptionViewModel {
    ObservableField<String> getBrand();

    ObservableField<Integer> getBrandIconResId();

    ObservableField<Integer> getBrandTintColor();

    ObservableField<CardDetails> getCard();

    ObservableField<String> getCardHolder();

    boolean getSaveDetails();

    boolean getSaveDetailsAllowed();

    ObservableField<String> getZipCode();

    boolean isZipRequired();

    /**
     * Saves or clears the stored card details after a successful payment
     */
    void postPaymentSucceed();

    void scan();

    void setSaveDetails(boolean saveDetails);
}
