/*
 * Adds Qantas points payment support by fetching payment parameters from MobileApi and checking
 * the settings that gate the feature. getQantasPaymentParameters sends a query with the order
 * amount, the member id and the fixed string "QFF" for a given cinema. It maps failures through
 * one handler and the successful response through another into QantasPointsParams.
 * isQantasPointsPaymentAvailable and orderValueMeetsQantasMinimum read only QantasPointsSettings
 * and make no network call.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas.services;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.QantasPointsSettings;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsParams;
import nz.co.garlerex.android.movie.mobileApi.models.QueryPaymentParametersRequest;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import io.reactivex.internal.operators.single.SingleMap;
import unnamed.MethodRefDispatcher;
import io.reactivex.SingleSource;
import io.reactivex.internal.operators.single.SingleResumeNext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.Single;

public final class QantasPointsServiceImpl implements QantasPointsService {
	/**
	 * Same value the error handler compares response error codes against when choosing
	 * QantasPointsNetworkException.
	 */
	private static final String INSUFFICIENT_POINTS_BALANCE_ERROR_CODE = "101";
	public static final Companion Companion = new Companion(null);
	private final MobileApi mobileApi;
	private final QantasPointsSettings qantasPointsSettings;

	@Inject
	public QantasPointsServiceImpl(
			QantasPointsSettings qantasPointsSettings,
			MobileApi mobileApi
	) {
		Intrinsics.checkNotNullParameter(qantasPointsSettings, "qantasPointsSettings");
		Intrinsics.checkNotNullParameter(mobileApi, "mobileApi");
		this.qantasPointsSettings = qantasPointsSettings;
		this.mobileApi = mobileApi;
	}

	// Entry points called by the dispatcher objects built in getQantasPaymentParameters.
	public static SingleSource invokeErrorHandler(Function1 function, Object value) {
		return getQantasPaymentParameters$lambda$1(function, value);
	}

	public static QantasPointsParams invokeResultMapper(Function1 function, Object value) {
		return getQantasPaymentParameters$lambda$2(function, value);
	}

	private static final SingleSource getQantasPaymentParameters$lambda$1(Function1 $tmp0, Object value) {
		Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
		return (SingleSource) $tmp0.invoke(value);
	}

	private static final QantasPointsParams getQantasPaymentParameters$lambda$2(Function1 $tmp0, Object value) {
		Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
		return (QantasPointsParams) $tmp0.invoke(value);
	}

	@Override
	public Single getQantasPaymentParameters(
			String memberId,
			long orderAmountCents,
			String cinemaId
	) {
		Intrinsics.checkNotNullParameter(memberId, "memberId");
		Intrinsics.checkNotNullParameter(cinemaId, "cinemaId");
		// queryPaymentParameters is called as soon as this method runs, not at subscription. The
		// error step wraps only that call and the map step sits outside it, so an
		// invalid-parameters exception from mapping bypasses the error handler.
		return new SingleMap(
				new SingleResumeNext(
						this.mobileApi.queryPaymentParameters(new QueryPaymentParametersRequest(orderAmountCents, memberId, "QFF"), cinemaId),
						new MethodRefDispatcher(QantasPointsServiceImpl$getQantasPaymentParameters$1.INSTANCE, 5)
				),
				new MethodRefDispatcher(new QantasPointsServiceImpl$getQantasPaymentParameters$2(orderAmountCents), 6)
		);
	}

	@Override
	public boolean isQantasPointsPaymentAvailable() {
		// Payment is available only if the flag is on and the auth URL, client id and token URL
		// are all non-empty; for example, a blank token URL returns false even with the flag on.
		if (this.qantasPointsSettings.qantasPaymentEnabled()) {
			List requiredSettings = CollectionsKt.listOf(new String[]{this.qantasPointsSettings.qantasPaymentAuthUrl(), this.qantasPointsSettings.qantasPaymentClientId(), this.qantasPointsSettings.qantasPaymentTokenUrl()});
			if (requiredSettings.isEmpty()) {
				return true;
			}
			Iterator it = requiredSettings.iterator();
			while (it.hasNext()) {
				// Returns on the first empty setting, checking them in list order.
				if (((String) it.next()).length() <= 0) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean orderValueMeetsQantasMinimum(long orderValueCents) {
		// The comparison is inclusive: with a minimum of 2000 cents, 2000 passes and 1999 fails.
		return orderValueCents >= this.qantasPointsSettings.qantasPaymentMinOrderValueCents();
	}

	public static final class Companion {
		/**
		 * Delegates to the private constructor; Companion has no members and only supplies the
		 * value of the static Companion field.
		 */
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		private Companion() {
		}
	}
}
