/*
 * Runs the Qantas OAuth sign-in through AppAuth and reports the signed-in user as a
 * QantasAuthResult. beginQantasAuthorisationFlow chains three steps. A deferred step builds the
 * authorization request from QantasPointsSettings and hands it to NavigationController. An error
 * step converts failures into Qantas exceptions. A map step pulls the user id and token out of the
 * resulting token response.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas.services;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Arrays;

import javax.inject.Inject;

import net.openid.appauth.AuthorizationServiceConfiguration;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.QantasPointsSettings;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasAuthResult;

import net.openid.appauth.AuthorizationRequest;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.operators.single.SingleDefer;
import kotlin.jvm.functions.Function1;
import unnamed.ActionDispatcher;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.SingleSource;
import io.reactivex.internal.operators.single.SingleResumeNext;
import io.reactivex.Single;
import unnamed.SupplierDispatcher;

public final class QantasPointsAuthServiceImpl implements QantasPointsAuthService {
	private final NavigationController navigationController;
	private final QantasPointsSettings qantasPointsSettings;

	@Inject
	public QantasPointsAuthServiceImpl(
			NavigationController navigationController,
			QantasPointsSettings qantasPointsSettings
	) {
		Intrinsics.checkNotNullParameter(navigationController, "navigationController");
		Intrinsics.checkNotNullParameter(qantasPointsSettings, "qantasPointsSettings");
		this.navigationController = navigationController;
		this.qantasPointsSettings = qantasPointsSettings;
	}

	// Entry points called by the dispatcher objects built in beginQantasAuthorisationFlow.
	public static SingleSource invokeErrorHandler(Function1 function, Object value) {
		return beginQantasAuthorisationFlow$lambda$1(function, value);
	}

	public static QantasAuthResult invokeResultMapper(Function1 function, Object value) {
		return beginQantasAuthorisationFlow$lambda$2(function, value);
	}

	public static SingleSource showAuthAppFlow(QantasPointsAuthServiceImpl impl) {
		return beginQantasAuthorisationFlow$lambda$0(impl);
	}

	/**
	 * Reads the auth URL, token URL and client id from settings on every call rather than caching
	 * them, and builds a new request each time.
	 */
	private static final SingleSource beginQantasAuthorisationFlow$lambda$0(QantasPointsAuthServiceImpl this$0) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		AuthorizationServiceConfiguration configuration = new AuthorizationServiceConfiguration(
				Uri.parse(this$0.qantasPointsSettings.qantasPaymentAuthUrl()),
				Uri.parse(this$0.qantasPointsSettings.qantasPaymentTokenUrl())
		);
		// Under OAuth the redirect URI sent here must match the one registered for this client id,
		// so changing the scheme or authority breaks the return to the app.
		Uri redirectUri = new Uri.Builder().scheme("com.example.movieapp").authority("oauthredirect").build();
		// The "code" response type asks for the authorization-code grant, which the token URL then
		// exchanges for tokens.
		AuthorizationRequest.Builder builder = new AuthorizationRequest.Builder(
				configuration,
				this$0.qantasPointsSettings.qantasPaymentClientId(),
				"code",
				redirectUri
		);
		builder.setScope("profile");
		AuthorizationRequest request = builder.build();
		// The Single from showAppAuth is returned as is; its TokenResponse or error is what the
		// later error and map steps receive.
		return this$0.navigationController.showAppAuth(request);
	}

	/**
	 * Casts the function's result to the type the Rx operator expects; a null function fails fast
	 * in checkNotNullParameter.
	 */
	private static final SingleSource beginQantasAuthorisationFlow$lambda$1(Function1 $tmp0, Object value) {
		Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
		return (SingleSource) $tmp0.invoke(value);
	}

	private static final QantasAuthResult beginQantasAuthorisationFlow$lambda$2(Function1 $tmp0, Object value) {
		Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
		return (QantasAuthResult) $tmp0.invoke(value);
	}

	@Override
	public Single beginQantasAuthorisationFlow() {
		// Nesting order matters. The error step wraps only the deferred sign-in and the map step
		// sits outside it, so an invalid-token exception from mapping reaches subscribers
		// unwrapped instead of becoming QantasPointsUnknownAuthException. SingleDefer means
		// nothing is built or shown until subscription, and each subscription starts a new
		// sign-in.
		return new SingleMap(
				new SingleResumeNext(
						new SingleDefer(new SupplierDispatcher(this, 12)),
						new ActionDispatcher(QantasPointsAuthServiceImpl$beginQantasAuthorisationFlow$2.INSTANCE, 27)
				),
				new ActionDispatcher(QantasPointsAuthServiceImpl$beginQantasAuthorisationFlow$3.INSTANCE, 28)
		);
	}
}
