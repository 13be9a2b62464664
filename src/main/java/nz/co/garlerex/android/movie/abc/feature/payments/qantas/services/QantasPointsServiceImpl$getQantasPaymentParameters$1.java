/*
 * Error handler for the payment-parameter request that turns every failure into a failed Single
 * with a Qantas exception. Errors that are not ResponseError become QantasPointsUnknownException
 * wrapping the cause. For a ResponseError the body is parsed as ErrorResponse. A body that cannot
 * be parsed, has no error code, or has code "101" gives QantasPointsNetworkException; any other
 * code keeps the unknown wrapper.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas.services;

import com.google.gson.JsonSyntaxException;

import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsException;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsNetworkException;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsUnknownException;
import nz.co.garlerex.android.movie.mobileApi.json.Json;
import nz.co.garlerex.android.movie.mobileApi.models.ErrorResponse;
import nz.co.garlerex.android.movie.mobileApi.models.ResponseError;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.SingleSource;
import io.reactivex.Single;

final class QantasPointsServiceImpl$getQantasPaymentParameters$1 extends Lambda implements Function1 {
	public static final QantasPointsServiceImpl$getQantasPaymentParameters$1 INSTANCE = new QantasPointsServiceImpl$getQantasPaymentParameters$1();

	public QantasPointsServiceImpl$getQantasPaymentParameters$1() {
		super(1);
	}

	@Override
	public Object invoke(Object value) {
		return invoke((Throwable) value);
	}

	public final SingleSource invoke(Throwable error) {
		Intrinsics.checkNotNullParameter(error, "error");
		QantasPointsException qantasPointsUnknownException = new QantasPointsUnknownException(error);
		if (error instanceof ResponseError) {
			String errorCode = null;
			try {
				// Only JsonSyntaxException is swallowed here, which leaves errorCode null; other
				// exceptions thrown while parsing escape this handler.
				ErrorResponse errorResponse =  Json.parse(((ResponseError) error).getResponse(), ErrorResponse.class);
				if (errorResponse != null) {
					errorCode = errorResponse.getErrorCode();
				}
			} catch (JsonSyntaxException e) {
			}

			if (errorCode == null) {
				qantasPointsUnknownException = new QantasPointsNetworkException();
			} else if (errorCode.equals("101")) {
				qantasPointsUnknownException = new QantasPointsNetworkException();
			}
		}
		return Single.error(qantasPointsUnknownException);
	}
}
