/*
 * Calls the loyalty REST endpoints under the configured host and returns each result as an RxJava
 * Single. Each method builds a URL from getBaseUrl and hands the HTTP call to the get or post
 * helpers inherited from V2ApiBase, which is built with the request queue, HMAC provider and
 * date/id provider. It then maps the parsed body to the value callers receive. Token refresh also
 * turns one specific error response into UnrecoverableLoginErrorException and passes every other
 * error through unchanged.
 */
package nz.co.garlerex.android.movie.abc.service.restloyalty

import com.android.volley.RequestQueue
import com.google.gson.JsonParser
import com.google.inject.Inject
import nz.co.garlerex.android.framework.service.requests.RefreshLoyaltyTokenRequest
import nz.co.garlerex.android.framework.service.responses.loyalty.toDomain
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.service.UnrecoverableLoginErrorException
import nz.co.garlerex.android.movie.abc.service.V2ApiBase
import nz.co.garlerex.android.movie.abc.service.restdata.headers.DateAndIdProvider
import nz.co.garlerex.android.movie.abc.service.restdata.headers.HmacProvider
import nz.co.garlerex.android.movie.mobileApi.models.ResponseError
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyResponse
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticationResponse
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyToken
import unnamed.ExternalIssuersResponse
import org.joda.time.DateTime
import unnamed.LoyaltyMember
import unnamed.RequestSerializer
import io.reactivex.Single

class LoyaltyV2ApiImpl @Inject constructor(private val connectivitySettings: ConnectivitySettings,
                                           hmacProvider: HmacProvider,
                                           dateAndIdProvider: DateAndIdProvider,
                                           requestQueue: RequestQueue) : V2ApiBase(requestQueue, hmacProvider, dateAndIdProvider), LoyaltyV2Api {

    private fun getBaseUrl(): String {
        return connectivitySettings.hostUrl + "/WSVistaWebClient/loyalty"
    }

    override fun getExternalIssuers(): Single<ExternalIssuersResponse> {
        // Passes null in place of a parameter map.
        return get(getBaseUrl() + "/auth/external-issuers", ExternalIssuersResponse::class.java, null)
    }
    
    override fun getLoyaltyMember(loyaltyToken: String): Single<LoyaltyMember?> {
        val url = getBaseUrl() + "/member"
        val parameters = mapOf("loyaltySessionToken" to loyaltyToken)
        return get(url, AuthenticateLoyaltyResponse::class.java, parameters)
                .map({ response -> response.loyaltyMember.toDomain() })
    }

    override fun refreshLoyaltyToken(request: RefreshLoyaltyTokenRequest): Single<LoyaltyToken> {
        val url = "${getBaseUrl()}/auth/refresh-authentication"
        // The !! throws a NullPointerException straight away, before any Single exists, if
        // serialization returns null.
        val json = RequestSerializer.serialize(request)!!
        // Expiry is measured from the moment the response is mapped, not from when the request was
        // sent.
        return post(url, json, AuthenticationResponse::class.java)
                .map { response ->
                    LoyaltyToken(
                            response.accessToken,
                            response.tokenType,
                            response.calculateExpiryDate(DateTime.now()),
                            response.refreshToken)
                }
                .onErrorResumeNext { error: Throwable ->
                    // A 400 response carrying errorCode 100 means the login cannot be recovered
                    if (error is ResponseError && error.statusCode == 400 && (try { JsonParser().parse(error.response).asJsonObject.get("errorCode").asInt } catch (e: Exception) { null }) == 100)
                        // Reached only for a 400 whose JSON body has errorCode 100. A parse
                        // failure yields null, so a missing or non-object body passes the original
                        // error on, as does errorCode 101 or a 401.
                        Single.error(UnrecoverableLoginErrorException())
                    else
                        Single.error(error)
                }
    }
}
