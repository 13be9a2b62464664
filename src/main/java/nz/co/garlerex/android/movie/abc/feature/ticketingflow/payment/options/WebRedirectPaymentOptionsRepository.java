/*
 * Read contract for the redirect payment methods available at one cinema.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import io.reactivex.Single;

public interface WebRedirectPaymentOptionsRepository {
    Single getAvailablePaymentMethods(String cinemaId);
}
