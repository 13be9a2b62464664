/*
 * Declares the state and actions of an order summary screen: display strings, editable lists of
 * tickets, concessions and extra information, applied deal vouchers, the chosen delivery option
 * and the label for the next action. Progress is exposed through a BehaviorSubject of
 * OrderSummaryState, so a new subscriber first receives the latest state. editRequest is a
 * PublishSubject, so only requests emitted after subscribing reach an observer. Voucher and
 * checkout operations report back through callbacks passed in by the caller rather than through
 * return values.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

import android.view.View
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.feature.order.OrderDealVoucher
import nz.co.garlerex.android.movie.abc.utils.VistaCleanable
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject

interface OrderSummaryViewModel : VistaCleanable {

    var title: String
    var filmTitle: String?
    var cinemaName: String
    var sessionTime: String
    var seatsInformation: String

    var commentText: String
    var showComment: Boolean
    var showDealVoucherForm: Boolean

    /**
     * These lists are MutableList in a var, so they can be replaced or changed in place, and any
     * holder of the same reference sees in-place changes; dealVouchers is a read-only List that
     * can only be swapped as a whole.
     */
    var tickets: MutableList<OrderSummaryTicket>
    var concessions: MutableList<OrderSummaryConcessionGroup>

    var dealVouchers: List<OrderDealVoucher>

    var total: String
    var bookingFeeMessage: CharSequence?

    var otherInformation: MutableList<OrderSummaryOtherInformation>

    var selectedState: DeliveryOption
    var nextActionTitle: OrderSummaryNextActionTitle

    var state: BehaviorSubject<OrderSummaryViewModel.OrderSummaryState>
    val analyticsService: IAnalyticsService

    fun initialize(callback: () -> Unit)
    fun editConcession(concessionId: String)
    fun updateComment(comment: String)

    fun applyDealVoucher(code: String, view: View, onSuccess: () -> Unit, onFailure: () -> Unit)
    fun checkOut(orderId: String, callback: () -> Unit)

    fun selectDeliveryOption(option: DeliveryOption)

    fun removeDealVoucher(code: String, promotionalCodeId: String, onSuccess: () -> Unit, onFailure: () -> Unit)

    /**
     * The second element is typed Any?, so a consumer must cast it and handle null.
     */
    val editRequest: PublishSubject<Pair<Selection, Any?>>

    data class OrderSummaryOtherInformation(
        val title: String,
        val message: String
    )

    data class OrderSummaryConcessionGroup(
        var groupType: OrderSummaryConcessionGroupType,
        var message: String?,
        var concessions: MutableList<OrderSummaryConcession>
    )

    /**
     * hasDeal is fixed at construction, while quantity, title and prices can be updated on an
     * existing instance.
     */
    data class OrderSummaryTicket(
        var quantity: Int,
        var ticketTitle: String,
        var ticketPrice: String,
        var secondaryPrice: String?,
        val hasDeal: Boolean
    )

    /**
     * concessionId, iconUrl and concessionPrice are fixed once built; the rest can be edited in
     * place.
     */
    data class OrderSummaryConcession(
        val concessionId: String,
        var quantity: Int,
        var concessionTitle: String,
        var concessionDetails: String?,
        val concessionPrice: String,
        val iconUrl: String?,
        var secondaryPrice: String?,
        var isDeal: Boolean,
        var dealName: String?
    )

    enum class OrderSummaryNextActionTitle {
        CHECKOUT,
        CONTINUE
    }

    enum class OrderSummaryState {
        IDLE,
        PROCESSING,
        COMPLETED,
        VALIDATED,
        ERROR
    }

    enum class OrderSummaryConcessionGroupType {
        USER_SELECTED,
        PICKUP_ONLY,
        DELIVERY_ONLY
    }

    data class OrderSummaryViewsVisibility(
        var orderComment: Int,
        var userChoiceItems: Int,
        var deliverButtonOnly: Int,
        var pickupOnlyButton: Int,
        var bothButtonsTogether: Int
    )
}
