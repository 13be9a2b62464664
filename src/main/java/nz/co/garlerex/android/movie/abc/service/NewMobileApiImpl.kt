/*
 * Wraps calls to the mobile API in RxJava Singles backed by Volley requests. Each call builds a
 * URL from the configured API v1 base URL and the request headers, then adds a request to the
 * shared queue. That request's success and error callbacks complete the Single. Because the
 * SingleCreate lambdas run once per subscription, no request is sent until the Single is
 * subscribed, and each resubscription sends a new one. authenticate adds a mapping step to a
 * domain model and turns some HTTP errors into app-specific failures.
 */
package nz.co.garlerex.android.movie.abc.service

import android.net.Uri
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.google.gson.JsonParser
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.service.restdata.headers.DateAndIdProvider
import nz.co.garlerex.android.movie.abc.service.restdata.headers.HmacProvider
import nz.co.garlerex.android.movie.mobileApi.models.AppLaunchDataRequest
import nz.co.garlerex.android.movie.mobileApi.models.AppLaunchDataResponse
import nz.co.garlerex.android.movie.mobileApi.models.GetCinemasRequest
import nz.co.garlerex.android.movie.mobileApi.models.MobileCinema
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import nz.co.garlerex.android.movie.mobileApi.models.featuremanager.FeatureResponseEntity
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyModel
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyRequest
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyResponse
import nz.co.garlerex.android.movie.mobileApi.service.MobileApiGetRequest
import nz.co.garlerex.android.movie.mobileApi.service.MobileApiPostRequest
import nz.co.garlerex.android.movie.mobileApi.service.NewMobileApi
import unnamed.RequestSerializer
import nz.co.garlerex.android.movie.abc.utils.StringUtils
import org.joda.time.DateTime
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.single.SingleResumeNext

class NewMobileApiImpl @Inject constructor(
        private val connectivitySettings: ConnectivitySettings,
        private val requestQueue: RequestQueue,
        private val hmacProvider: HmacProvider,
        private val dateAndIdProvider: DateAndIdProvider
) : NewMobileApi {

    /**
     * Builds the base header map. JSON content type and accept headers are always set. Date,
     * request-id and HMAC headers are added only when a request body is given, and the HMAC is
     * computed over that date, that id and the body. The date and id values must be non-null, or
     * the !! operators throw.
     */
    private fun createDefaultHeaders(requestBody: String? = null): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        headers.put("Content-Type", "application/json")
        headers.put("Accept", "application/json")

        requestBody?.let {
            val date = dateAndIdProvider.dateHeader
            val requestHeaderId = dateAndIdProvider.requestIdHeader

            val hmacHeader = hmacProvider.getHmacHeader(date.value!!, requestHeaderId.value!!, requestBody)
            headers.put(hmacHeader.name, hmacHeader.value)
            headers.put(date.name, date.value)
            headers.put(requestHeaderId.name, requestHeaderId.value)
        }

        // The ConnectApiToken header is added only when the stored token is neither null nor
        // empty.
        val apiToken = connectivitySettings.connectApiToken

        if (!StringUtils.isNullOrEmpty(apiToken)) {
            headers.put("ConnectApiToken", apiToken!!)
        }

        return headers
    }

    /**
     * Headers are built inside the lambda, so each subscription gets a fresh map. Caller headers
     * are merged last and replace defaults that have the same key. tryOnError does not route an
     * error to the global handler when the emitter is already disposed.
     */
    private fun <T> get(url: String, responseClass: Class<T>, headers: Map<String, String>?): Single<T> {
        return SingleCreate<T> { emitter ->
            val requestHeaders = createDefaultHeaders()

            if (headers != null && !headers.isEmpty()) {
                requestHeaders.putAll(headers)
            }

            requestQueue.add(MobileApiGetRequest(url, responseClass, emitter::onSuccess, {emitter.tryOnError(it)}, requestHeaders))
        }
    }

    /**
     * Same flow as get, but typed for a JSON array response so Gson-style array classes can be
     * passed in.
     */
    private fun <T> getList(url: String, responseClass: Class<Array<T>>, headers: Map<String, String>?): Single<Array<T>> {
        return SingleCreate<Array<T>> { emitter ->
                    val requestHeaders = createDefaultHeaders()

                    if (headers != null && !headers.isEmpty()) {
                        requestHeaders.putAll(headers)
                    }

                    requestQueue.add(MobileApiGetRequest(url, responseClass, emitter::onSuccess, {emitter.tryOnError(it)}, requestHeaders))
                }
    }

    /**
     * Passes the body to createDefaultHeaders, so every POST carries the signing headers computed
     * from that exact body string.
     */
    private fun <T> post(url: String, requestBody: String, responseClass: Class<T>, headers: Map<String, String>?): Single<T> {
        return SingleCreate<T> { emitter ->
            val requestHeaders = createDefaultHeaders(requestBody)

            if (headers != null && !headers.isEmpty()) {
                requestHeaders.putAll(headers)
            }

            requestQueue.add(MobileApiPostRequest(url, requestBody, responseClass, emitter::onSuccess, {emitter.tryOnError(it)}, requestHeaders))
        }
    }

    override fun authenticate(request: AuthenticateLoyaltyRequest, loyaltySessionToken: String?) : Single<AuthenticateLoyaltyModel> {
        val url = "${connectivitySettings.apiV1Url}/loyalty/authenticate"
        val body = RequestSerializer.serialize(request)
        // Stays null when there is no session token, so post adds no extra headers.
        var headers : Map<String, String>? = null
        if (loyaltySessionToken != null) {
            headers = HashMap<String, String>()
            headers.put("loyaltySessionToken", loyaltySessionToken)
        }
        val response = post(url, body!!, AuthenticateLoyaltyResponse::class.java, headers)
        // DateTime.now() is evaluated when the response arrives, not when authenticate is called.
        val model = SingleMap(response) {it.toDomain(DateTime.now())}
        return SingleResumeNext(model) onErrorResumeNext@{ t ->
                    if (t is VolleyError) {
                        val errorResponse = t.networkResponse
                        // A null network response gives a null status, which matches no branch and
                        // falls through to rethrow the original error.
                        when (errorResponse?.statusCode) {
                            400 -> {
                                val content = String(errorResponse.data, Charsets.UTF_8)
                                val parser = JsonParser()
                                val jsonElement = parser.parse(content).asJsonObject
                                // A missing errorCode field gives null through the safe call. For
                                // example, a 400 with an empty JSON object ends in the
                                // MemberPasswordIncorrect error below.
                                val errorCode = jsonElement.get("errorCode")?.asInt

                                // 101: expired token; 100 or a missing code: wrong password
                                return@onErrorResumeNext if (errorCode == 101) {
                                    Single.error(LoyaltyAccessTokenExpiredException())
                                } else if (errorCode == 100) {
                                    Single.error(VolleyError(ResultCode.MemberPasswordIncorrect.name))
                                } else if (errorCode != null) {
                                    // Any other numeric code keeps the original VolleyError, so
                                    // the caller still sees the raw response.
                                    Single.error(t)
                                } else {
                                    Single.error(VolleyError(ResultCode.MemberPasswordIncorrect.name))
                                }
                            }
                            // A 403 is reported the same way as error code 101, as an expired
                            // loyalty access token.
                            403 -> return@onErrorResumeNext Single.error(LoyaltyAccessTokenExpiredException())
                        }
                    }

                    // Errors that are not VolleyError, and any other status, pass through
                    // unchanged.
                    return@onErrorResumeNext Single.error(t)
                }
    }

    override fun getAppLaunchData(request: AppLaunchDataRequest): Single<AppLaunchDataResponse> {
        val url = Uri.Builder().apply {
            // No scheme or authority is set, so the built string is this encoded path itself and
            // the base URL is not re-escaped.
            encodedPath("${connectivitySettings.apiV1Url}/app-launch-data")
        }.build().toString()
        // The default headers are passed again as caller headers, so merging them onto the fresh
        // defaults changes nothing.
        return get(url, AppLaunchDataResponse::class.java, createDefaultHeaders())
    }

    override fun getCinemas(request:GetCinemasRequest): Single<List<MobileCinema>> {
        val url = Uri.Builder().apply {
            // The request's query string is appended straight onto the path text, so it must
            // already be encoded.
            encodedPath("${connectivitySettings.apiV1Url}/cinemas${request.toUrlQueryString()}")
        }.build().toString()
        // Converts the parsed array to a List to match the interface type.
        return SingleMap(getList(url, Array<MobileCinema>::class.java, createDefaultHeaders())) {it.toList()}
    }

    override fun getFeatures(): Single<FeatureResponseEntity> {
        // Sends only the default headers, with no caller headers and no signing.
        return get("${connectivitySettings.apiV1Url}/features", FeatureResponseEntity::class.java, null)
    }
}
