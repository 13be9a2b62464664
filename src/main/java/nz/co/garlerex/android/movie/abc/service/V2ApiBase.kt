/*
 * Sends HTTP calls through a shared Volley RequestQueue and exposes each one as an RxJava
 * Completable or Single. Each method builds its request inside create, so nothing is queued until
 * a subscriber arrives, and every subscription queues a fresh request. Volley's success listener
 * completes the emitter, and its error listener converts the Volley error with mapToDomainError
 * before emitting it. Post, put and delete sign the body via addHmacToHeaders before queuing. Get
 * sends the caller's headers unchanged.
 */
package nz.co.garlerex.android.movie.abc.service

import com.android.volley.RequestQueue
import io.reactivex.Completable
import io.reactivex.Single
import nz.co.garlerex.android.movie.abc.service.restdata.headers.DateAndIdProvider
import nz.co.garlerex.android.movie.abc.service.restdata.headers.HmacProvider
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyV2DeleteRequest
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyV2GetRequest
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyV2PostRequest
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyV2PutRequest
import nz.co.garlerex.android.movie.mobileApi.models.mapToDomainError
import kotlin.Unit

/**
 * Open so subclasses can build endpoint calls on these helpers. All requests share one queue and
 * one pair of header providers.
 */
open class V2ApiBase(
    private val requestQueue: RequestQueue,
    private val hmacProvider: HmacProvider,
    private val dateAndIdProvider: DateAndIdProvider
) {

    /**
     * Passes Unit::class.java as the response class and ignores any payload, so only success or
     * failure reaches the subscriber.
     */
    fun post(url: String, requestBody: String, headers: Map<String, String> = mutableMapOf()): Completable =
        Completable.create { observer ->
            val request: VistaVolleyV2PostRequest<Unit> =
                VistaVolleyV2PostRequest(
                    url,
                    requestBody,
                    Unit::class.java,
                    { observer.onComplete() },
                    { error -> observer.tryOnError(error.mapToDomainError()) },
                    addHmacToHeaders(requestBody, headers))

            requestQueue.add(request)
        }

    /**
     * The response is cast to T without a check, so responseClass must match T. tryOnError drops
     * an error quietly if the subscriber has already disposed.
     */
    fun <T : Any> post(url: String, requestBody: String, responseClass: Class<T>, headers: Map<String, String> = mutableMapOf()): Single<T> =
        Single.create { observer ->
            val request: VistaVolleyV2PostRequest<*> =
                VistaVolleyV2PostRequest(
                    url,
                    requestBody,
                    responseClass,
                    { response -> observer.onSuccess(response as T) },
                    { error -> observer.tryOnError(error!!.mapToDomainError()) },
                    addHmacToHeaders(requestBody, headers))

            requestQueue.add(request)
        }

    /**
     * Same as the Completable post, using a PUT request; the body is signed the same way.
     */
    fun put(url: String, requestBody: String, headers: Map<String, String> = mutableMapOf()): Completable =
        Completable.create { observer ->
            val request: VistaVolleyV2PutRequest<Unit> =
                VistaVolleyV2PutRequest(
                    url,
                    requestBody,
                    Unit::class.java,
                    { observer.onComplete() },
                    { error -> observer.tryOnError(error.mapToDomainError()) },
                    addHmacToHeaders(requestBody, headers))

            requestQueue.add(request)
        }

    /**
     * Same as the typed post, using a PUT request and its response class.
     */
    fun <T : Any> put(url: String, requestBody: String, responseClass: Class<T>, headers: Map<String, String> = mutableMapOf()): Single<T> =
        Single.create { observer ->
            val request: VistaVolleyV2PutRequest<*> =
                VistaVolleyV2PutRequest(
                    url,
                    requestBody,
                    responseClass,
                    { response -> observer.onSuccess(response as T) },
                    { error -> observer.tryOnError(error.mapToDomainError()) },
                    addHmacToHeaders(requestBody, headers))

            requestQueue.add(request)
        }

    /**
     * Unlike get, this takes a body, and that body is what the HMAC covers, so an empty body is
     * still signed.
     */
    fun delete(url: String, requestBody: String, headers: Map<String, String> = mutableMapOf()): Completable =
        Completable.create { observer ->
            val request: VistaVolleyV2DeleteRequest<Unit> =
                VistaVolleyV2DeleteRequest(
                    url,
                    requestBody,
                    Unit::class.java,
                    { observer.onComplete() },
                    { error -> observer.tryOnError(error.mapToDomainError()) },
                    addHmacToHeaders(requestBody, headers))

            requestQueue.add(request)
        }

    /**
     * No HMAC, date or request id headers are added here. Headers may be null and are passed to
     * the request as they are.
     */
    fun <T : Any> get(url: String, responseClass: Class<T>, headers: Map<String, String>?): Single<T> =
        Single.create { emitter ->
            val request: VistaVolleyV2GetRequest<*> =
                VistaVolleyV2GetRequest(
                    url,
                    responseClass,
                    { response -> emitter.onSuccess(response as T) },
                    { error -> emitter.tryOnError(error!!.mapToDomainError()) },
                    headers)

            requestQueue.add(request)
        }

    // Returns a copy of the headers with the HMAC signature, date and request id headers added.
    private fun addHmacToHeaders(requestBody: String, headers: Map<String, String>): Map<String, String> {
        // Copying keeps the caller's map unmodified even when a mutable map is passed in.
        val result = headers.toMutableMap()
        val dateHeader = dateAndIdProvider.getDateHeader()
        val requestIdHeader = dateAndIdProvider.getRequestIdHeader()

        // The date and request id are read once and reused, so the signed values are the same ones
        // sent in the headers. A null value on either throws here, before anything is queued.
        val hmacHeader = hmacProvider.getHmacHeader(dateHeader.value!!, requestIdHeader.value!!, requestBody)

        // These writes come after the copy, so they replace any caller header with the same name.
        result[hmacHeader.name] = hmacHeader.value
        result[dateHeader.name] = dateHeader.value
        result[requestIdHeader.name] = requestIdHeader.value
        return result
    }
}
