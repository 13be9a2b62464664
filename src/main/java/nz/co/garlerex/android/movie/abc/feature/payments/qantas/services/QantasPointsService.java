/*
 * Contract for Qantas points payment: fetching an order's payment parameters and checking
 * availability and minimum order value.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas.services;

import io.reactivex.Single;

public interface QantasPointsService {
	Single getQantasPaymentParameters(String memberId, long orderAmountCents, String cinemaId);

	boolean isQantasPointsPaymentAvailable();

	boolean orderValueMeetsQantasMinimum(long orderValueCents);
}
