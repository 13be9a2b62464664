/*
 * Fetches a session's seat layout from one of two remote APIs, stores it per session in
 * SeatingData, and sends the user's chosen seats back to the ticketing API.
 * getOrderSessionSeatData and setSeatsForOrder both resolve a user session identity first, then
 * build a request from OrderState's cinema and ticketing session ids. Layouts are stored under the
 * indexing session id, while requests use the ticketing session id. getOrderSessionSeatData also
 * applies the layout to the order's selected seats, which setSeatsForOrder later reads to build
 * its request.
 */
package nz.co.garlerex.android.movie.abc.appservice

import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import nz.co.garlerex.android.framework.model.seating.Theatre
import nz.co.garlerex.android.framework.service.requests.GetSessionSeatDataRequest
import nz.co.garlerex.android.framework.service.requests.SelectedSeatRequestEntity
import nz.co.garlerex.android.framework.service.requests.SetSelectedSeatsRequest
import nz.co.garlerex.android.framework.service.responses.GetSessionSeatDataResponse
import nz.co.garlerex.android.framework.service.responses.SeatPlanResponse
import nz.co.garlerex.android.framework.service.responses.SetSelectedSeatsResponse
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderStateService
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.feature.order.toDomain
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionToken
import nz.co.garlerex.android.movie.abc.service.restdata.IRestDataApi
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory
import nz.co.garlerex.android.movie.abc.utils.Optional
import nz.co.garlerex.android.movie.abc.utils.get
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import com.google.common.collect.ImmutableList

class SeatMapRepositoryImpl @Inject constructor(
    private val restDataApi: IRestDataApi,
    private val seatingData: SeatingData,
    val orderState: OrderState,
    private val orderStateService: OrderStateService,
    private val userSessionManager: UserSessionManager,
    private val connectivitySettings: ConnectivitySettings,
    private val restTicketingApi: IRestTicketingApi,
) : SeatMapRepository {

    /**
     * Any result other than ResultCode.OK fails the Single with a Throwable carrying the error
     * description, and nothing is then stored or applied.
     */
    override fun getOrderSessionSeatData(): Single<Theatre?> {
        val userSessionIdSingle = userSessionManager.userSessionId as Single<String>

        return userSessionIdSingle.flatMap {
            val request = RequestFactory.create(GetSessionSeatDataRequest::class.java, connectivitySettings) as GetSessionSeatDataRequest

            request.CinemaId = orderState.cinemaId
            request.ReturnOrder = false //No Order to include
            request.SeatDataFormat = 2
            request.SessionId = orderState.ticketingSessionId
            request.ExcludeAreasWithoutTickets = false
            // These flags ask for every seat kind, including broken, house, companion and sofa
            // seats. ExcludeAreasWithoutTickets is false, so areas without tickets stay in the
            // layout.
            request.IncludeBrokenSeats = true
            request.IncludeHouseSpecialSeats = true
            request.IncludeGreyAndSofaSeats = true
            request.IncludeAllSeatPriorities = true
            request.IncludeSeatNumbers = true
            request.IncludeCompanionSeats = true

            // Here `it` is the user session id emitted by the outer Single.
            request.UserSessionId = it

            (restTicketingApi.getOrderSessionSeatData(request) as Single<GetSessionSeatDataResponse>).map {
                if (it.result != ResultCode.OK) {
                    throw Throwable(it.errorDescription)
                }

                // With no layout in the response, an empty Theatre is stored and applied to the
                // selected seats, and the caller receives that same empty Theatre.
                val theatre = it.seatLayoutData ?: Theatre()
                // The layout is keyed by the indexing session id, not the ticketing session id
                // sent in the request.
                persistSeatLayoutAndUpdateOrder(theatre, orderState.indexingSessionId)
                theatre
            }
        }
    }

    /**
     * Uses the data API with the current order id. Unlike getOrderSessionSeatData, it only stores
     * the layout and leaves the selected seats untouched. Storing runs in doOnSuccess, before the
     * subscriber receives the layout.
     */
    override fun getSeatLayout(cinemaId: String, indexingSessionId: String, ticketingSessionId: String): Single<Theatre?> {
        return (restDataApi.getSeatPlanLayout(cinemaId, ticketingSessionId, userSessionManager.orderId) as Single<SeatPlanResponse>)
            .flatMap { Single.just(it.SeatLayoutData) }
            .doOnSuccess { persistSeatLayout(it!!, indexingSessionId)}
    }

    private fun persistSeatLayout(theatre: Theatre, sessionId: String) {
        seatingData.putSeatsForSession(sessionId, theatre)
    }

    override fun persistSeatLayoutAndUpdateOrder(theatre: Theatre, sessionId: String) {
        seatingData.putSeatsForSession(sessionId, theatre)
        // The selected seats are read, updated from the new layout, then assigned back, so the
        // change goes through OrderState's property setter.
        val selectedSeats = orderState.selectedSeats
        selectedSeats.setFromTheatre(theatre)
        orderState.selectedSeats = selectedSeats
    }

    override fun setSeatsForOrder(): Single<SetSelectedSeatsResponse> {
        // Only the first token emission is used, and firstOrError fails if the stream completes
        // without one. An empty Optional fails the Single with IllegalArgumentException.
        return (userSessionManager.getUserSessionToken() as Observable<Optional<UserSessionToken>>).firstOrError().map { it.get ?: throw IllegalArgumentException() }.flatMap {
            val request = RequestFactory.create(SetSelectedSeatsRequest::class.java, connectivitySettings) as SetSelectedSeatsRequest
            request.ReturnOrder = true
            request.CinemaId = orderState.cinemaId
            request.UserSessionId = it.userSessionId
            request.SessionId = orderState.ticketingSessionId
            // A null selection becomes an empty list, so the request is still sent but carries no
            // seats.
            val selectedSeats = orderState.selectedSeats.selectedSeats ?: ImmutableList.of()

            val selectedSeatEntities = selectedSeats.map {
                val areaCode = it.AreaCategoryCode
                // The seat's area number and row and column indexes are converted to Int for the
                // request entity.
                val areaNumber = it.AreaNumber.toInt()
                val rowIndex = it.RowIndex.toInt()
                val columnIndex = it.ColumnIndex.toInt()

                return@map SelectedSeatRequestEntity(areaCode, areaNumber, rowIndex, columnIndex)
            }

            request.SelectedSeats = selectedSeatEntities

            // Here `it` is the resolved session token, which supplies the user session id above.
            restTicketingApi.setSelectedSeats(request) as Single<SetSelectedSeatsResponse>
        }.flatMap { response ->
            orderStateService.updateOrderState(response.Order.toDomain()).andThen(Single.just(response))
        }
    }
}
