/*
 * Per-cinema store of payment-method lists, read back as a Single and written with a plain call.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import java.util.List;

import io.reactivex.Single;

public interface WebRedirectPaymentOptionsStorage {
    Single getPaymentOptions(String cinemaId);

    void setPaymentOptions(String cinemaId, List<PaymentMethodModel> paymentMethods);
}
