/*
 * Sends ticket order operations to a REST ticketing service whose address is built from the
 * current host setting, serializing each request object to JSON first. The HTTP work is done by
 * helpers inherited from ConnectApiBase (post, postWithPreLogin, postWithRetry, delete, get). Some
 * of these return jdeferred Promises and others RxJava Singles, and the interface fixes which form
 * each method exposes. cancelOrder links the two styles: it waits for the session id Single, then
 * settles its own Deferred from a retried post. removeTicket and isBadData both treat a result
 * other than OK as a failure.
 */
package nz.co.garlerex.android.movie.abc.service.restticketing

import android.annotation.SuppressLint
import com.android.volley.NetworkResponse
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import javax.inject.Inject
import nz.co.garlerex.android.framework.service.requests.AddConcessionsRequest
import nz.co.garlerex.android.framework.service.requests.AddTicketsRequest
import nz.co.garlerex.android.framework.service.requests.ApplyDiscountsRequest
import nz.co.garlerex.android.framework.service.requests.ApplyGiftCardRequest
import nz.co.garlerex.android.framework.service.requests.ApplyLoyaltyPointsRequest
import nz.co.garlerex.android.framework.service.requests.CancelOrderRequest
import nz.co.garlerex.android.framework.service.requests.ExternalWalletPaymentRequest
import nz.co.garlerex.android.framework.service.requests.GetCardWalletRequest
import nz.co.garlerex.android.framework.service.requests.GetSessionSeatDataRequest
import nz.co.garlerex.android.framework.service.requests.RemoveGiftCardRequest
import nz.co.garlerex.android.framework.service.requests.RemoveLoyaltyPointsRequest
import nz.co.garlerex.android.framework.service.requests.RemoveTicketsRequest
import nz.co.garlerex.android.framework.service.requests.SetSelectedSeatsRequest
import nz.co.garlerex.android.framework.service.requests.StartExternalPaymentRequest
import nz.co.garlerex.android.framework.service.requests.ValidateMemberTicketRequest
import nz.co.garlerex.android.framework.service.responses.AddConcessionsResponse
import nz.co.garlerex.android.framework.service.responses.AddTicketsResponse
import nz.co.garlerex.android.framework.service.responses.ApplyDiscountsResponse
import nz.co.garlerex.android.framework.service.responses.ApplyGiftCardResponse
import nz.co.garlerex.android.framework.service.responses.ApplyLoyaltyPointsResponse
import nz.co.garlerex.android.framework.service.responses.ExternalWalletPaymentResponse
import nz.co.garlerex.android.framework.service.responses.GetCardWalletResponse
import nz.co.garlerex.android.framework.service.responses.GetSessionSeatDataResponse
import nz.co.garlerex.android.framework.service.responses.IResponse
import nz.co.garlerex.android.framework.service.responses.RemoveTicketsResponse
import nz.co.garlerex.android.framework.service.responses.Response
import nz.co.garlerex.android.framework.service.responses.SetSelectedSeatsResponse
import nz.co.garlerex.android.framework.service.responses.ValidateMemberTicketResponse
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager
import nz.co.garlerex.android.movie.abc.service.ConnectApiBase
import nz.co.garlerex.android.movie.abc.service.restdata.headers.DateAndIdProvider
import nz.co.garlerex.android.movie.abc.service.restdata.headers.HmacProvider
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory
import nz.co.garlerex.android.movie.abc.utils.asRx
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import io.reactivex.internal.observers.ConsumerSingleObserver
import unnamed.GetDealItemsResponse
import unnamed.DealSuggestionsRequest
import unnamed.DealSuggestionsResponse
import unnamed.RequestSerializer
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleFlatMap
import unnamed.StartExternalPaymentResponse

/**
 * The request queue, settings, HMAC provider and date/id provider go only to the base class.
 * connectivitySettings and userSessionManager are kept here because cancelOrder and baseUrl use
 * them directly.
 */
class RestTicketingApiImpl @Inject constructor(
    private val connectivitySettings: ConnectivitySettings,
    requestQueue: RequestQueue,
    private val userSessionManager: UserSessionManager,
    vistaSettings: VistaSettings,
    hmacProvider: HmacProvider,
    dateAndIdProvider: DateAndIdProvider
) : ConnectApiBase(requestQueue, userSessionManager, vistaSettings, hmacProvider, dateAndIdProvider), IRestTicketingApi {

    /**
     * This is a getter, so the URL is rebuilt on every call and a changed hostUrl applies to the
     * next request. For example, a hostUrl of H gives H/WSVistaWebClient/RESTTicketing.svc.
     */
    private val baseUrl get() = "${connectivitySettings.hostUrl}/WSVistaWebClient/RESTTicketing.svc"

    /**
     * The call goes through postWithPreLogin and returns a Promise. The Single-returning methods
     * below use plain post instead.
     */
    override fun addTickets(addTicketsRequest: AddTicketsRequest): Promise<AddTicketsResponse, VolleyError, String> {
        val url = "$baseUrl/order/tickets"
        val request = RequestSerializer.objectToJson(addTicketsRequest)
        return postWithPreLogin(url, request, AddTicketsResponse::class.java)
    }

    override fun applyDiscount(applyDiscountsRequest: ApplyDiscountsRequest): Single<ApplyDiscountsResponse> {
        val url = "$baseUrl/order/discount"
        val request = RequestSerializer.objectToJson(applyDiscountsRequest)
        return post(url, request, ApplyDiscountsResponse::class.java, null)
    }

    /**
     * The response is parsed as ApplyGiftCardResponse, but the star projection means callers only
     * receive an untyped Single.
     */
    override fun applyGiftCard(request: ApplyGiftCardRequest): Single<*> {
        val url = "$baseUrl/order/gift-card"
        val req = RequestSerializer.objectToJson(request)
        return post(url, req, ApplyGiftCardResponse::class.java, null)
    }

    override fun applyLoyaltyPoints(request: ApplyLoyaltyPointsRequest): Single<*> {
        val url = "$baseUrl/order/loyalty-points-payment"
        val req = RequestSerializer.objectToJson(request)
        return post(url, req, ApplyLoyaltyPointsResponse::class.java, null)
    }

    @SuppressLint("CheckResult")
    override fun cancelOrder(): Promise<Unit, VolleyError, String> {
        // The Deferred is returned at once and is settled later by one of the callbacks below.
        // Every path resolves or rejects it, so the caller's promise does not hang.
        val deferred = DeferredObject<Unit, VolleyError, String>()

        // The cast throws ClassCastException if the factory ever returns an object of another
        // class.
        val request = RequestFactory.create(CancelOrderRequest::class.java, connectivitySettings) as CancelOrderRequest
        val sessionId = userSessionManager.getUserSessionId()


        // The subscription returned here is not stored, which is why the CheckResult lint warning
        // is suppressed. It cannot be disposed from this method.
        sessionId.subscribe(ConsumerSingleObserver<String>({

            val url = "$baseUrl/order/cancel"
            // The session id is only known once the Single emits, so it must be set before the
            // request is serialized on the next line.
            request.UserSessionId = it
            val req = RequestSerializer.objectToJson(request)

            // The body is parsed as the base Response type and then discarded, and callers only
            // learn success as Unit. This passes 0 as the last argument, where sendConcessions
            // passes 1.
            postWithRetry(url, req, Response::class.java, 0).done {
                deferred.resolve(Unit)
            }.fail {
                deferred.reject(it)
            }

        }, {
            // A failure to get the session id is wrapped in VolleyError, so callers handle a
            // single error type.
            deferred.reject(VolleyError(it))
        }))

        return deferred.promise()
    }

    override fun externalWalletPayment(request: ExternalWalletPaymentRequest): Promise<ExternalWalletPaymentResponse, VolleyError, String> {
        val url = "$baseUrl/order/externalwalletpayment"
        val req = RequestSerializer.objectToJson(request)

        return postWithPreLogin(url, req, ExternalWalletPaymentResponse::class.java)
    }

    override fun getCardWallet(request: GetCardWalletRequest): Promise<GetCardWalletResponse, VolleyError, String> {
        val url = "$baseUrl/wallet"
        val req = RequestSerializer.objectToJson(request)

        return postWithPreLogin(url, req, GetCardWalletResponse::class.java)
    }

    override fun getDealDetails(cinemaId: String, dealId: String, userSessionId: String): Promise<GetDealItemsResponse, VolleyError, String> {
        // The path segments and the query value are inserted as given. For example, cinemaId 7,
        // dealId 12 and session abc give .../cinemas/7/deal/12?userSessionId=abc.
        val url = "$baseUrl/cinemas/$cinemaId/deal/$dealId?userSessionId=$userSessionId"

        return get(url, GetDealItemsResponse::class.java)
    }

    override fun getDealSuggestions(request: DealSuggestionsRequest): Promise<DealSuggestionsResponse, VolleyError, String> {
        val url = "$baseUrl/dealsuggestions"
        val req = RequestSerializer.objectToJson(request)

        return postWithPreLogin(url, req, DealSuggestionsResponse::class.java)
    }

    override fun getOrderSessionSeatData(request: GetSessionSeatDataRequest): Single<GetSessionSeatDataResponse> {
        val requestBody = RequestSerializer.objectToJson(request)
        return post("$baseUrl/order/seats/get", requestBody, GetSessionSeatDataResponse::class.java, null)
    }

    /**
     * The result is bad when the response is null, its result is null, or the result is anything
     * other than OK. After the safe-call check, the second test runs only on a non-null response.
     */
    override fun isBadData(response: IResponse?): Boolean =
            response?.result == null || response.result != ResultCode.OK

    override fun removeGiftCard(request: RemoveGiftCardRequest): Single<*> {
        val url = "$baseUrl/order/gift-card"
        val req = RequestSerializer.objectToJson(request)

        // This uses the same URL as applyGiftCard. Only the DELETE method, which still carries a
        // JSON body, tells the service to remove rather than apply.
        return delete(url, req, ApplyGiftCardResponse::class.java)
    }

    override fun removeLoyaltyPoints(request: RemoveLoyaltyPointsRequest): Single<*> {
        val url = "$baseUrl/order/loyalty-points-payment"
        val req = RequestSerializer.objectToJson(request)

        // As with gift cards, loyalty points share one URL for applying and removing, and the HTTP
        // method decides the action.
        return delete(url, req, ApplyLoyaltyPointsResponse::class.java)
    }

    override fun removeTicket(removeTicketsRequest: RemoveTicketsRequest): Single<*> {
        val url = "$baseUrl/order/tickets"
        val req = RequestSerializer.objectToJson(removeTicketsRequest)

        // This is typed as a Single of RemoveTicketsResponse so the flat map below can read
        // Result.
        val removal = delete(url, req, RemoveTicketsResponse::class.java)

        // A response without an OK result is turned into an error
        return SingleFlatMap(removal) { response: RemoveTicketsResponse ->
            if (response.Result == ResultCode.OK) {
                // An OK response passes through unchanged.
                Single.just(response)
            } else {
                // The error is a synthetic VolleyError with status 400 and no data or headers.
                // Downstream handlers therefore see it as an HTTP 400, even though the server
                // answered normally.
                Single.error(VolleyError(NetworkResponse(400, null, null, false)))
            }
        }
    }

    override fun sendConcessions(addConcessionsRequest: AddConcessionsRequest): Promise<AddConcessionsResponse, VolleyError, String> {
        val url = "$baseUrl/order/concessions"
        val request = RequestSerializer.objectToJson(addConcessionsRequest)

        // This passes 1 as the last argument of postWithRetry, where cancelOrder passes 0.
        return postWithRetry(url, request, AddConcessionsResponse::class.java, 1)
    }

    override fun setSelectedSeats(request: SetSelectedSeatsRequest): Single<*> {
        val req = RequestSerializer.objectToJson(request)
        // The response is parsed as SetSelectedSeatsResponse, but it is exposed as an untyped
        // Single.
        return post("$baseUrl/order/seats", req, SetSelectedSeatsResponse::class.java, null)
    }

    override fun startExternalPayment(request: StartExternalPaymentRequest, loyaltySessionToken: String?): Promise<StartExternalPaymentResponse, VolleyError, String> {
        val url = "$baseUrl/order/startexternalpayment"
        val req = RequestSerializer.objectToJson(request)
        // A null token gives a null map, not an empty one, so no loyaltySessionToken entry is
        // passed.
        val queryParams = loyaltySessionToken?.let { hashMapOf("loyaltySessionToken" to it) }

        return postWithPreLogin(url, req, StartExternalPaymentResponse::class.java, queryParams)
    }

    override fun validateMemberTickets(request: ValidateMemberTicketRequest): Single<ValidateMemberTicketResponse> {
        val url = "$baseUrl/order/validate/membertickets"

        // asRx turns the Promise returned by this block into the Single the interface requires.
        // Serialization happens inside the block rather than before the call.
        return asRx {
            val req = RequestSerializer.objectToJson(request)
            postWithPreLogin(url, req, ValidateMemberTicketResponse::class.java)
        }
    }
}
