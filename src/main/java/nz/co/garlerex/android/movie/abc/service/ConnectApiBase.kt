/*
 * Sends HTTP requests through a shared Volley queue and returns the results as RxJava Singles or
 * jdeferred Promises. Requests go to the queue either directly (post, delete) or through
 * enqueueRequest, which first sets a fixed retry policy. The POST-with-retry path checks each
 * response body and each error for an unauthorised result. If it finds one, it refreshes the
 * session token through the user session service and posts again, lowering the retry count each
 * time. Only delete builds signed headers, from the date, request id and HMAC providers.
 */
package nz.co.garlerex.android.movie.abc.service

import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import nz.co.garlerex.android.framework.service.responses.IResponse
import nz.co.garlerex.android.movie.abc.appservice.IUserSessionService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionToken
import nz.co.garlerex.android.movie.abc.service.restdata.headers.DateAndIdProvider
import nz.co.garlerex.android.movie.abc.service.restdata.headers.HmacProvider
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyDeleteRequest
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyGetRequest
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyJsonRequest
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyPostRequest
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import org.jdeferred.AlwaysCallback
import org.jdeferred.Deferred
import org.jdeferred.DonePipe
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import android.text.TextUtils
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleCreate

abstract class ConnectApiBase constructor(private val requestQueue: RequestQueue,
                                          private val userSessionService: IUserSessionService,
                                          private val vistaSettings: VistaSettings,
                                          private val hmacProvider: HmacProvider,
                                          private val dateAndIdProvider: DateAndIdProvider){

    fun <T> enqueueRequest(request: VistaVolleyJsonRequest<T>) {
        // With maxRetries 0, Volley makes one attempt per request under a 30000 ms timeout. Any
        // resending after an auth failure is done by loginAndRetryPost, not by Volley.
        request.setRetryPolicy(DefaultRetryPolicy(getTimeoutMs(), maxRetries, getBackoffMultiplier()))
        requestQueue.add(request)
    }

    fun <T> post(url: String, body: String, responseClass: Class<T>, headers: Map<String, String>?): Single<T> {
        // The request is added to the queue only when the Single is subscribed, so each
        // subscription sends a new request. This skips enqueueRequest, so the retry policy set
        // there is not applied. tryOnError keeps an error that arrives after disposal from being
        // raised as undeliverable.
        return SingleCreate<T> { emitter ->
            requestQueue.add(VistaVolleyPostRequest(url, body, responseClass,
                    { response -> emitter.onSuccess(response) },
                    { error -> emitter.tryOnError(error) },
                    headers ?: HashMap<String, String>()))
        }
    }

    fun <T> delete(url: String, body: String, responseClass: Class<T>): Single<T> {
        // Headers are built when delete is called, not on subscription. Subscribing more than once
        // resends the same date, request id and HMAC.
        val headers = buildHeader(body)
        return SingleCreate<T> { emitter ->
            requestQueue.add(VistaVolleyDeleteRequest(url, body, responseClass,
                    { response -> emitter.onSuccess(response) },
                    { error -> emitter.tryOnError(error) },
                    headers))
        }
    }

    private fun buildHeader(body: String): HashMap<String, String> {
        val header = HashMap<String, String>()

        val apiToken = vistaSettings.getConnectApiToken()
        // The token header is added only when the stored token is neither null nor empty.
        if (!TextUtils.isEmpty(apiToken))
        {
            header.put("ConnectApiToken", apiToken!!)
        }

        val dateHeader = dateAndIdProvider.getDateHeader()
        val requestIdHeader = dateAndIdProvider.getRequestIdHeader()

        // The HMAC covers the date value, the request id value and the body, so those exact date
        // and id headers must be sent with it, as the lines below do.
        val hmacHeader = hmacProvider.getHmacHeader(dateHeader.value, requestIdHeader.value, body)

        header.put(hmacHeader.name, hmacHeader.value)

        // Add the date and request id headers
        header.put(dateHeader.name, dateHeader.value)
        header.put(requestIdHeader.name, requestIdHeader.value)

        return header
    }

    fun <TResponse> getSingle(url: String, responseClass: Class<TResponse>, headers: Map<String, String>): Single<TResponse> {
        // Unlike post, this goes through enqueueRequest, so it gets the 30-second, no-retry
        // policy.
        return SingleCreate<TResponse> { emitter ->
            enqueueRequest(VistaVolleyGetRequest(url, responseClass,
                    { response -> emitter.onSuccess(response) },
                    { error -> emitter.tryOnError(error) },
                    headers))
        }
    }

    open fun <TResponse : IResponse?> get(url: String, responseClass: Class<TResponse>): Promise<TResponse, VolleyError, String> {
        val deferred = DeferredObject<TResponse, VolleyError, String>();
        // No progress is ever reported; the promise is settled once, by whichever Volley callback
        // fires.
        enqueueRequest(VistaVolleyGetRequest(url, responseClass, { response -> deferred.resolve(response) }, { error -> deferred.reject(error) }));
        return deferred.promise()
    }

    fun <TResponse : IResponse?> postWithPreLogin(url: String, requestBody: String, responseClass: Class<TResponse>): Promise<TResponse, VolleyError, String> {
        return postWithPreLogin(url, requestBody, responseClass, null)
    }

    fun <TResponse : IResponse?> postWithPreLogin(url: String, requestBody: String, responseClass: Class<TResponse>, headers: Map<String, String>?): Promise<TResponse, VolleyError, String> {
        // Starting at retryCount 0 means an unauthorised result is rejected with a 401 at once,
        // with no token refresh.
        return postWithRetry(url, requestBody, responseClass, 0, headers)
    }

    fun <TResponse : IResponse?> postWithRetry(url: String, requestBody: String, responseClass: Class<TResponse>, retryCount: Int): Promise<TResponse, VolleyError, String> {
        return postWithRetry(url, requestBody, responseClass, retryCount, null)
    }

    private fun <TResponse : IResponse?> postWithRetry(url: String, requestBody: String, responseClass: Class<TResponse>, retryCount: Int, headers: Map<String, String>?): Promise<TResponse, VolleyError, String> {
        val deferredObject = DeferredObject<TResponse, VolleyError, String>()
        enqueueRequest(VistaVolleyPostRequest(url, requestBody, responseClass,
                { response ->
                    if (isUnauthorised(response)) {
                        loginAndRetryPost(deferredObject, url, requestBody, responseClass, retryCount)
                    } else {
                        deferredObject.resolve(response)
                    }
                },
                { error ->
                    if (isUnauthorised(error!!)) {
                        loginAndRetryPost(deferredObject, url, requestBody, responseClass, retryCount)
                    } else {
                        deferredObject.reject(error)
                    }
                },
                headers ?: HashMap<String, String>()))
        return deferredObject.promise()
    }

    // Refreshes the session token and posts again, or fails with a 401 once no retries are left.
    private fun <TResponse : IResponse?> loginAndRetryPost(deferred: Deferred<TResponse, VolleyError, String>, url: String, requestBody: String, responseClass: Class<TResponse>, retryCount: Int) {
        if (retryCount > 0) {
            userSessionService.refreshTokenPromise()
                    .then(DonePipe<UserSessionToken, TResponse, VolleyError, String> { _ ->
                        postWithRetry(url, requestBody, responseClass, retryCount - 1)
                    })
                    .always(AlwaysCallback<TResponse, VolleyError> { status, response, e ->
                        when (status) {
                            Promise.State.REJECTED -> deferred.reject(e)
                            Promise.State.RESOLVED -> deferred.resolve(response)
                            Promise.State.PENDING, null -> Unit
                        }
                    })
        } else {
            // The 401 has no body or headers, so callers see the same status code as a real
            // unauthorised reply.
            deferred.reject(VolleyError(NetworkResponse(401, null, null, false)))
        }
    }

    private fun isUnauthorised(response: IResponse?): Boolean {
        // A null response does not count as unauthorised and is resolved as-is.
        return response != null && (response.getResult() === ResultCode.NoLoyaltyMember || response.getResult() === ResultCode.MemberNotFound)
    }

    private fun isUnauthorised(e: VolleyError): Boolean {
        val networkResponse = e.networkResponse
        // A 400 also counts as unauthorised, so a bad-request reply triggers a refresh and resend
        // while retries remain. An error with no network response, such as a timeout, is rejected
        // directly.
        return networkResponse != null && (networkResponse.statusCode == 400 || networkResponse.statusCode == 401)
    }

    private fun getTimeoutMs(): Int {
        return 30000
    }

    private fun getBackoffMultiplier(): Float {
        return 1.0f
    }

    private val maxRetries: Int
        get() {
            return 0
        }
}
