/*
 * Contract for fetching a payment access token for a cinema.
 */
package nz.co.garlerex.android.movie.abc.service.payment;

import io.reactivex.Single;

public interface PaymentApi {
    Single requestPaymentAccessToken(String cinemaId, String paymentTokenType);
}
