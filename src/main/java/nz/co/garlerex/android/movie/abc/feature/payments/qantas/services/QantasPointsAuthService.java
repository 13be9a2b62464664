/*
 * Contract for starting the Qantas sign-in and returning its result as a Single.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas.services;

import io.reactivex.Single;

public interface QantasPointsAuthService {
	Single beginQantasAuthorisationFlow();
}
