/*
 * Requests a payment access token from the cinema web service through the shared request machinery
 * of ConnectApiBase. requestPaymentAccessToken builds the endpoint path from the configured host
 * and assembles the headers, adding the loyalty session token for logged-in members. It returns
 * the Single produced by getSingle for a BraintreeTokenEntity response.
 */
package nz.co.garlerex.android.movie.abc.service.payment;

import android.net.Uri;

import com.android.volley.RequestQueue;
import com.google.inject.Inject;

import java.util.HashMap;

import nz.co.garlerex.android.movie.abc.appservice.IUserSessionService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.feature.payments.braintree.BraintreeTokenEntity;
import nz.co.garlerex.android.movie.abc.service.ConnectApiBase;
import nz.co.garlerex.android.movie.abc.service.restdata.headers.DateAndIdProvider;
import nz.co.garlerex.android.movie.abc.service.restdata.headers.HmacProvider;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Single;

public final class PaymentApiImpl extends ConnectApiBase implements PaymentApi {
    private final ConnectivitySettings connectivitySettings;
    private final LoyaltyService loyaltyService;
    /**
     * Also passed to the base class constructor.
     */
    private final RequestQueue requestQueue;

    @Inject
    public PaymentApiImpl(RequestQueue requestQueue, LoyaltyService loyaltyService, ConnectivitySettings connectivitySettings, VistaSettings vistaSettings, IUserSessionService userSessionService, HmacProvider hmacProvider, DateAndIdProvider dateAndIdProvider) {
        super(requestQueue, userSessionService, vistaSettings, hmacProvider, dateAndIdProvider);
        Intrinsics.checkNotNullParameter(requestQueue, "requestQueue");
        Intrinsics.checkNotNullParameter(loyaltyService, "loyaltyService");
        Intrinsics.checkNotNullParameter(connectivitySettings, "connectivitySettings");
        Intrinsics.checkNotNullParameter(vistaSettings, "vistaSettings");
        Intrinsics.checkNotNullParameter(userSessionService, "userSessionService");
        Intrinsics.checkNotNullParameter(hmacProvider, "hmacProvider");
        Intrinsics.checkNotNullParameter(dateAndIdProvider, "dateAndIdProvider");
        this.requestQueue = requestQueue;
        this.loyaltyService = loyaltyService;
        this.connectivitySettings = connectivitySettings;
    }

    @Override // nz.co.garlerex.android.movie.abc.service.payment.PaymentApi
    public Single requestPaymentAccessToken(String cinemaId, String paymentTokenType) {
        Intrinsics.checkNotNullParameter(cinemaId, "cinemaId");
        Intrinsics.checkNotNullParameter(paymentTokenType, "paymentTokenType");
        // Fixed segments are added as they stand, while cinemaId and paymentTokenType go through
        // appendPath and are percent-encoded, so a slash in an id cannot add a path segment. For
        // example, cinemaId "12" and type "card" give
        // host/WSVistaWebClient/cinemas/12/payment-access-tokens/card.
        Uri build = Uri.parse(this.connectivitySettings.getHostUrl()).buildUpon().appendEncodedPath("WSVistaWebClient/cinemas").appendPath(cinemaId).appendEncodedPath("payment-access-tokens").appendPath(paymentTokenType).build();
        HashMap<String, String> hashMap = new HashMap<>();
        // Copies the configured headers into a new map so the extra header below is not added to
        // the settings' own map.
        hashMap.putAll(this.connectivitySettings.getRequestHeaders());
        // Only logged-in members send LoyaltySessionToken; a null token is sent as an empty string
        // rather than leaving the header out.
        if (this.loyaltyService.isMemberLoggedIn()) {
            String loyaltySessionToken = this.loyaltyService.getLoyaltySessionToken();
            if (loyaltySessionToken == null) {
                loyaltySessionToken = "";
            }
            hashMap.put("LoyaltySessionToken", loyaltySessionToken);
        }
        String uri = build.toString();
        Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
        // The request goes to the URI's string form with the merged headers, and
        // BraintreeTokenEntity is given as the expected response class.
        return getSingle(uri, BraintreeTokenEntity.class, hashMap);
    }
}
