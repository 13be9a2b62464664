package nz.co.garlerex.android.movie.abc.feature.ticketlist

import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import io.reactivex.Observable as FilmDetailsModel2

interface TicketListViewModel {
    val analyticsService: IAnalyticsService
    val errors: FilmDetailsModel2<String>
    val loading: FilmDetailsModel2<Boolean>
    val ticketData: FilmDetailsModel2<TicketListViewResult>
    val updateTotal: FilmDetailsModel2<Unit>
    val navigation: FilmDetailsModel2<TicketListDestination>
    val nextButtonStatus: FilmDetailsModel2<TicketContinueButtonStatus>
    val loginButtonVisibility: FilmDetailsModel2<Boolean>
    fun initialise()
    /**
     * A null ticketTypeCode is a sign-in not started from a ticket.
     */
    fun requestLogin(ticketTypeCode: String? = null, loyaltyRecognitionId: String? = null)
    fun addTicket(ticket: TicketListItemTicket)
    fun requestVoucher(barcode: String, pin: String?)
    fun removeTicket(ticket: TicketListItemTicket)
    fun requestThirdPartyTicket(ticket: TicketListItemThirdPartyTicket)
    fun removeThirdPartyTicket(ticket: TicketListItemThirdPartyTicket)
    fun requestSubscriptionTicket(ticket: TicketListItemSubscriptionTicket)
    /**
     * Subscription tickets are added as an item but removed by code alone.
     */
    fun removeSubscriptionTicket(code: String)
    fun removeVoucher(code: String)
    fun updateVoucherBarcodeFromInput(code: String, barcode: String)
    /**
     * Unlike input updates, scanner updates pass only a barcode, no voucher code.
     */
    fun updateVoucherBarcodeFromScanner(barcode: String)
    fun scanBarcode()
    fun showLoading()
    fun hideLoading()
    val bookingFeePerLineFormat: String
    val orderTimerUpdateType: OrderTimerUpdateType
    val isBookingFeePerLineEnabled: Boolean
    fun back()
    fun next()
}
