/*
 * Success mapper for the Qantas sign-in. It builds a QantasAuthResult from the token response's
 * user_id extra parameter and its access token, and fails when either is missing or empty.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas.services;

import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsInvalidTokenResponseException;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasAuthResult;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import net.openid.appauth.TokenResponse;

final class QantasPointsAuthServiceImpl$beginQantasAuthorisationFlow$3 extends Lambda implements Function1 {
	public static final QantasPointsAuthServiceImpl$beginQantasAuthorisationFlow$3 INSTANCE =
			new QantasPointsAuthServiceImpl$beginQantasAuthorisationFlow$3();

	public QantasPointsAuthServiceImpl$beginQantasAuthorisationFlow$3() {
		super(1);
	}

	@Override
	public Object invoke(Object value) {
		return invoke((TokenResponse) value);
	}

	public final QantasAuthResult invoke(TokenResponse tokenResponse) {
		try {
			Intrinsics.checkNotNullParameter(tokenResponse, "tokenResponse");
			// user_id comes from the additional parameters, not from a standard token field; an
			// absent value becomes an empty string, so the single check below covers both missing
			// and blank values.
			String userId = tokenResponse.additionalParameters.get("user_id");
			String accessToken = "";
			if (userId == null) {
				userId = "";
			}
			String responseToken = tokenResponse.accessToken;
			if (responseToken != null) {
				accessToken = responseToken;
			}

			// Both values must be non-empty: user_id "42" with token "abc" yields a result, while
			// user_id "42" with a null token becomes "" and throws.
			if (userId.length() != 0 && accessToken.length() != 0) {
				return new QantasAuthResult(userId, accessToken);
			}

			throw new QantasPointsInvalidTokenResponseException(tokenResponse);
		} catch (Throwable thrown) {
			// The catch only rethrows, so any exception, including the invalid-response one,
			// reaches the Rx map operator unchanged and becomes the stream's error.
			throw rethrowUnchecked(thrown);
		}
	}

	// Rethrows any exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
