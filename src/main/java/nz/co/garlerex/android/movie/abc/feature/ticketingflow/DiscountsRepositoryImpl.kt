package nz.co.garlerex.android.movie.abc.feature.ticketingflow

import com.google.inject.Inject
import io.reactivex.Single
import nz.co.garlerex.android.framework.service.requests.ApplyDiscountsRequest
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.feature.order.Order
import nz.co.garlerex.android.movie.abc.feature.order.toDomain
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.sendWithRetry
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import unnamed.CartItem

class DiscountsRepositoryImpl @Inject constructor(private val connectivitySettings: ConnectivitySettings,
        private val restTicketingApi: IRestTicketingApi,
        private val userSessionManager: UserSessionManager
) : DiscountsRepository {

    private fun getApplyDiscountsRequest(ticketDiscounts: List<CartItem>, orderSessionId: String?): ApplyDiscountsRequest {
        val request = RequestFactory.create(ApplyDiscountsRequest::class.java, connectivitySettings) as ApplyDiscountsRequest
        // ReturnOrder is set because the mapping below fails whenever the reply carries no Order.
        request.ReturnOrder = true
        request.UserSessionId = orderSessionId

        request.TicketDiscounts = ticketDiscounts.toTypedArray()

        return request
    }

    override fun applyDiscounts(ticketDiscounts: List<CartItem>): Single<Order> =
            userSessionManager.sendWithRetry { sessionToken ->
                getApplyDiscountsRequest(ticketDiscounts, sessionToken.orderSessionId).let {
                    restTicketingApi.applyDiscount(it)
                }
            }.map {
                if (it.Order == null || it.Result != ResultCode.OK) {
                    throw CannotOrderDiscountException(it.ExtendedResultCode)
                }
                it.Order.toDomain()
            }
}
