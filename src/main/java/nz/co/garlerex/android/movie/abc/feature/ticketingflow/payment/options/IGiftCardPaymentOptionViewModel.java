package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import androidx.databinding.ObservableField;

/**
 * A gift card entered by number and, where the cinema asks for it, PIN.
 */
public interface IGiftCardPaymentOptionViewModel extends IPaymentOptionViewModel {
    ObservableField<String> getCardNumber();

    ObservableField<String> getPin();

    boolean getPinRequired();

    void setPinRequired(boolean pinRequired);

    void clear();

    void scan();
}
