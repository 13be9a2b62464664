/*
 * Typed contract returning the list of redirect payment methods offered for a cinema id.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import java.util.List;

import io.reactivex.Single;

public interface WebRedirectPaymentOptionsService {
    Single<List<PaymentMethodModel>> getAvailablePaymentMethods(String cinemaId);
}
