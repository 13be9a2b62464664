/*
 * Error handler for the Qantas sign-in flow. It turns any failure into a failed Single that
 * carries a Qantas-specific exception, so subscribers see only one of two exception types.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas.services;

import net.openid.appauth.AuthorizationException;

import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsCancelledException;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsUnknownAuthException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.SingleSource;
import io.reactivex.Single;

final class QantasPointsAuthServiceImpl$beginQantasAuthorisationFlow$2 extends Lambda implements Function1 {
	/**
	 * A single shared instance is handed to the flow's resume-on-error step; sharing it works
	 * because invoke keeps no state.
	 */
	public static final QantasPointsAuthServiceImpl$beginQantasAuthorisationFlow$2 INSTANCE = new QantasPointsAuthServiceImpl$beginQantasAuthorisationFlow$2();

	public QantasPointsAuthServiceImpl$beginQantasAuthorisationFlow$2() {
		super(1);
	}

	@Override
	public Object invoke(Object value) {
		// Bridge for the untyped Function1 call; an argument that is not a Throwable fails this
		// cast with ClassCastException.
		return invoke((Throwable) value);
	}

	/**
	 * Only a cancel of the sign-in by the user becomes QantasPointsCancelledException.
	 * Every other failure is wrapped in QantasPointsUnknownAuthException with the original
	 * throwable.
	 */
	public final SingleSource invoke(Throwable throwable) {
		Intrinsics.checkNotNullParameter(throwable, "throwable");
		// A cancel is recognised only when AuthorizationException.equals matches
		// USER_CANCELED_AUTH_FLOW; any other throwable, including other AuthorizationExceptions,
		// falls to the unknown branch.
		return Single.error(throwable.equals(AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW) ?
				new QantasPointsCancelledException() :
				new QantasPointsUnknownAuthException(throwable));
	}
}
