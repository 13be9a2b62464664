package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import io.reactivex.Single;

/**
 * Same contract as the repository: the web-redirect payment methods for a cinema id.
 */
public interface WebRedirectPaymentOptionsService {
    Single getAvailablePaymentMethods(String cinemaId);
}
