/*
 * Sends the V2 order, voucher, gift-card and seat-swap calls. Each call builds a URL under the
 * RESTData v2 path and a JSON body made by RequestSerializer. The inherited post, put, get and
 * delete helpers of V2ApiBase carry the request, using the injected queue, HMAC provider and
 * date-and-id provider. Calls typed Single decode the answer into the class they pass, and
 * Completable calls report only success or failure.
 */
package nz.co.garlerex.android.movie.abc.service.restdata

import android.net.Uri
import com.android.volley.RequestQueue
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import nz.co.garlerex.android.framework.service.requests.ApplyDealVoucherRequest
import nz.co.garlerex.android.framework.service.requests.CreateOrderRequest
import nz.co.garlerex.android.framework.service.requests.GiftCardBalanceCheckRequest
import nz.co.garlerex.android.framework.service.requests.RemoveDealVoucherRequest
import nz.co.garlerex.android.framework.service.requests.SetTicketsRequest
import nz.co.garlerex.android.framework.service.requests.SetTipRequest
import nz.co.garlerex.android.framework.service.requests.SwapSeatsRequest
import nz.co.garlerex.android.framework.service.requests.ValidateTicketVoucherRequest
import nz.co.garlerex.android.framework.service.requests.ValidateTicketVoucherResponse
import nz.co.garlerex.android.framework.service.responses.CreateOrderResponse
import nz.co.garlerex.android.framework.service.responses.GetVoucherDetailsResponse
import nz.co.garlerex.android.framework.service.responses.GiftCard
import nz.co.garlerex.android.framework.service.responses.OrderV2Response
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.service.V2ApiBase
import nz.co.garlerex.android.movie.abc.service.restdata.headers.DateAndIdProvider
import nz.co.garlerex.android.movie.abc.service.restdata.headers.HmacProvider
import unnamed.RequestSerializer

/**
 * The signed V2 order calls of the RESTData service. The base URL is read from the settings on
 * each call, so a changed host applies to the next request.
 */
class RestDataV2ApiImpl @Inject constructor(
    private val connectivitySettings: ConnectivitySettings,
    requestQueue: RequestQueue,
    hmacProvider: HmacProvider,
    dateAndIdProvider: DateAndIdProvider
) : V2ApiBase(requestQueue, hmacProvider, dateAndIdProvider), RestDataV2Api {

    private val baseUrl get() = "${connectivitySettings.hostUrl}/WSVistaWebClient/RESTData.svc/v2"

    override fun createOrder(createOrderRequest: CreateOrderRequest): Single<CreateOrderResponse> =
        post("$baseUrl/orders", RequestSerializer.serialize(createOrderRequest), CreateOrderResponse::class.java)

    /**
     * Every id placed in a path goes through Uri.encode, which percent-encodes reserved
     * characters. An order id a/b becomes a%2Fb and stays one path segment.
     */
    override fun setTip(tipAmount: Long, orderId: String): Completable =
        put("$baseUrl/orders/${Uri.encode(orderId)}/tip", RequestSerializer.serialize(SetTipRequest(tipAmount)))

    override fun getGiftCardBalance(validateGiftCardRequest: GiftCardBalanceCheckRequest): Single<GiftCard> =
        post("$baseUrl/gift-cards/balance", RequestSerializer.serialize(validateGiftCardRequest), GiftCard::class.java)

    /**
     * Applying and removing a deal voucher use the same URL and differ only in method, and the
     * DELETE also carries a JSON body.
     */
    override fun applyDealVoucher(applyDealVoucherRequest: ApplyDealVoucherRequest, orderId: String): Completable =
        post("$baseUrl/orders/${Uri.encode(orderId)}/deal-vouchers", RequestSerializer.serialize(applyDealVoucherRequest))

    override fun removeDealVoucher(removeDealVoucherRequest: RemoveDealVoucherRequest, orderId: String): Completable =
        delete("$baseUrl/orders/${Uri.encode(orderId)}/deal-vouchers", RequestSerializer.serialize(removeDealVoucherRequest))

    /**
     * The fourth argument to put holds loyaltySessionToken only when the token is non-null and is
     * an empty map otherwise, so the map never holds a null value.
     */
    override fun setTickets(setTicketsRequest: SetTicketsRequest, orderId: String, sessionId: String, loyaltySessionToken: String?): Single<OrderV2Response> =
        put(
            "$baseUrl/orders/${Uri.encode(orderId)}/sessions/${Uri.encode(sessionId)}/tickets",
            RequestSerializer.serialize(setTicketsRequest),
            OrderV2Response::class.java,
            loyaltySessionToken?.let { mapOf("loyaltySessionToken" to it) } ?: mapOf()
        )

    /**
     * A GET has no body, and the null third argument fills the slot that setTickets uses for its
     * loyalty map.
     */
    override fun getVoucherDetails(voucherId: String): Single<GetVoucherDetailsResponse> =
        get("$baseUrl/vouchers/${Uri.encode(voucherId)}", GetVoucherDetailsResponse::class.java, null)

    override fun validateTicketVoucher(request: ValidateTicketVoucherRequest): Single<ValidateTicketVoucherResponse> =
        post("$baseUrl/vouchers/validate", RequestSerializer.serialize(request), ValidateTicketVoucherResponse::class.java)

    /**
     * cinemaId comes before orderId in the signature but after it in the path.
     */
    override fun swapSeats(swapSeatsRequest: SwapSeatsRequest, cinemaId: String, orderId: String): Completable =
        put("$baseUrl/orders/${Uri.encode(orderId)}/cinemas/${Uri.encode(cinemaId)}/seat-swaps", RequestSerializer.serialize(swapSeatsRequest))
}
