/*
 * Success mapper for the payment-parameter request. It checks that the response carries a minimum
 * amount, a maximum amount and a dollars-per-point ratio, then combines them with the order amount
 * captured at construction into QantasPointsParams. A response missing any of the three throws
 * QantasPointsInvalidQueryParametersResponseException holding that response.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas.services;

import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsInvalidQueryParametersResponseException;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsParams;
import nz.co.garlerex.android.movie.mobileApi.models.QueryPaymentParametersResponse;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class QantasPointsServiceImpl$getQantasPaymentParameters$2 extends Lambda
		implements Function1 {
	/**
	 * The caller's order amount in cents, passed unchanged into every QantasPointsParams; it is
	 * never read from the response.
	 */
	final long orderAmountCents;

	public QantasPointsServiceImpl$getQantasPaymentParameters$2(long orderAmountCents) {
		super(1);
		this.orderAmountCents = orderAmountCents;
	}

	@Override
	public Object invoke(Object value) {
		return invoke((QueryPaymentParametersResponse) value);
	}

	public final QantasPointsParams invoke(QueryPaymentParametersResponse queryPaymentParametersResponse) {
		try {
			Intrinsics.checkNotNullParameter(queryPaymentParametersResponse, "paymentParameters");
			Integer minAmount = queryPaymentParametersResponse.getMinAmount();
			Integer maxAmount = queryPaymentParametersResponse.getMaxAmount();
			Double dollarsPerPointRatio = queryPaymentParametersResponse.getDollarsPerPointRatio();
			// All three values must be present. Example: min 100, max 5000, ratio 0.01 with an
			// order of 2500 cents yields a params object, while a null ratio throws below.
			if (minAmount != null && maxAmount != null && dollarsPerPointRatio != null) {
				return new QantasPointsParams(
						minAmount,
						maxAmount,
						dollarsPerPointRatio,
						this.orderAmountCents
				);
			}
			throw new QantasPointsInvalidQueryParametersResponseException(queryPaymentParametersResponse);
		} catch (Throwable thrown) {
			// Rethrows as is, so the invalid-response exception reaches the map operator and the
			// subscriber unchanged.
			throw rethrowUnchecked(thrown);
		}
	}

	// Rethrows any exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
