/*
 * Contract between the ticket list screen and its logic. State is exposed as RxJava Observables
 * for errors, loading, ticket data, total updates, navigation, next-button status and login-button
 * visibility. User actions come in as method calls that return nothing.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import io.reactivex.Observable

interface TicketListViewModel {
    val analyticsService: IAnalyticsService
    val errors: Observable<String>
    val loading: Observable<Boolean>
    val ticketData: Observable<TicketListViewResult>
    /**
     * Emits Unit, so each item is a bare signal with no payload.
     */
    val updateTotal: Observable<Unit>
    val navigation: Observable<TicketListDestination>
    val nextButtonStatus: Observable<TicketContinueButtonStatus>
    val loginButtonVisibility: Observable<Boolean>
    fun initialise()
    /**
     * A null ticketTypeCode is a sign-in not started from a ticket.
     */
    fun requestLogin(ticketTypeCode: String? = null, loyaltyRecognitionId: String? = null)
    fun addTicket(ticket: TicketListItemTicket)
    /**
     * The pin is nullable, so a voucher can be requested with a barcode alone.
     */
    fun requestVoucher(barcode: String, pin: String?)
    fun removeTicket(ticket: TicketListItemTicket)
    fun requestThirdPartyTicket(ticket: TicketListItemThirdPartyTicket)
    fun removeThirdPartyTicket(ticket: TicketListItemThirdPartyTicket)
    fun requestSubscriptionTicket(ticket: TicketListItemSubscriptionTicket)
    /**
     * Subscription and voucher removal take only a code string, unlike the ticket removals above,
     * which take the item.
     */
    fun removeSubscriptionTicket(code: String)
    fun removeVoucher(code: String)
    fun updateVoucherBarcodeFromInput(code: String, barcode: String)
    /**
     * The scanner variant takes no voucher code, unlike the input variant above.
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
