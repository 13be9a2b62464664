/*
 * Builds the data for an order summary screen: ticket rows grouped by type, concessions split into
 * pickup-only, delivery-only and user-choice groups, seat and session text, totals, fees, points
 * and deal vouchers. A refresh in updateOrderSummary resets a counter and starts a batch of
 * asynchronous reads from OrderService. Most of these reads report back through
 * checkIfUpdateFinished in a finally step, and the twelfth report builds the seat text and extra
 * rows, then emits COMPLETED on the state subject. The flow starts at initialize, which validates
 * concessions with the server before initModel subscribes to delivery-default changes. Delivery
 * choice, voucher add or remove, and checkout each drive the same state stream through PROCESSING,
 * VALIDATED, COMPLETED or ERROR.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

import android.view.View
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.analytics.AnalyticsConcessionFlowType
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.analytics.trackConcessionDeliveryChoice
import nz.co.garlerex.android.movie.abc.analytics.trackSummaryConcessionEdit
import nz.co.garlerex.android.movie.abc.analytics.trackSummaryContinue
import nz.co.garlerex.android.movie.abc.appservice.CinemaService
import nz.co.garlerex.android.movie.abc.appservice.ConcessionsFailedItems
import nz.co.garlerex.android.movie.abc.appservice.ConcessionsSellingLimitError
import nz.co.garlerex.android.movie.abc.appservice.ConcessionsService
import nz.co.garlerex.android.movie.abc.appservice.FeeService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VoucherSettings
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession
import nz.co.garlerex.android.movie.abc.feature.concessions.buildDetailsWithPrice
import nz.co.garlerex.android.movie.abc.feature.concessions.buildSmartModifierDetailsWithPrice
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ParentSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits.ConcessionFailedViewData
import nz.co.garlerex.android.movie.abc.feature.deals.data.DealService
import nz.co.garlerex.android.movie.abc.feature.dealvouchers.DealVoucherAlreadyAddedException
import nz.co.garlerex.android.movie.abc.feature.dealvouchers.DealVoucherDealUnavailableForSalesChannelException
import nz.co.garlerex.android.movie.abc.feature.dealvouchers.DealVoucherExpiredException
import nz.co.garlerex.android.movie.abc.feature.dealvouchers.DealVoucherFailedToGetVoucherDetailsException
import nz.co.garlerex.android.movie.abc.feature.dealvouchers.DealVoucherInsufficientRedemptionsException
import nz.co.garlerex.android.movie.abc.feature.dealvouchers.DealVoucherService
import nz.co.garlerex.android.movie.abc.feature.dealvouchers.RemoveDealVoucherException
import nz.co.garlerex.android.movie.abc.feature.dealvouchers.RemoveDealVoucherRequestedVoucherIsNotInOrderException
import nz.co.garlerex.android.movie.abc.feature.loyalty.NumberFormatHelper
import nz.co.garlerex.android.movie.abc.feature.order.OrderDealVoucher
import nz.co.garlerex.android.movie.abc.feature.paywithpoints.PayWithPointsService
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.OrderService
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.WebRedirectPaymentOptionsService
import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter
import nz.co.garlerex.android.movie.abc.formatting.SeatDisplayFormatting
import nz.co.garlerex.android.movie.abc.models.BookingDeliveryInfo
import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.models.InSeatDeliveryFee
import nz.co.garlerex.android.movie.abc.models.Seat
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelper
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.utils.KeyboardUtils
import nz.co.garlerex.android.movie.abc.utils.TicketsUtils
import nz.co.garlerex.android.movie.abc.utils.orFalse
import nz.co.garlerex.android.movie.abc.utils.orZero
import org.joda.time.format.DateTimeFormat
import org.joda.time.DateTime
import unnamed.SeatInfo as DeliverySeat
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import io.reactivex.internal.operators.maybe.MaybeDoFinally
import io.reactivex.internal.operators.single.SingleDoFinally
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.rxkotlin.subscribeBy

/**
 * The constructor only stores dependencies and the init block sets defaults, so nothing is loaded
 * until initialize is called.
 */
class OrderSummaryViewModelImpl @Inject constructor(
    private val orderService: OrderService,
    private val orderState: OrderState,
    private val stringResources: StringResources,
    private val cdnUrlFactory: CdnUrlHelper,
    override val analyticsService: IAnalyticsService,
    private val dealService: DealService,
    private val concessionService: ConcessionsService,
    private val cinemaService: CinemaService,
    private val settings: AppSettings,
    private val errorPresenter: IErrorPresenter,
    private val payWithPointsService: PayWithPointsService,
    private val numberFormatHelper: NumberFormatHelper,
    private val redirectPaymentOptionsService: WebRedirectPaymentOptionsService,
    private val ticketingSettings: TicketingSettings,
    private val voucherSettings: VoucherSettings,
    private val dealVoucherService: DealVoucherService,
    private val feeService: FeeService
) : OrderSummaryViewModel {
    /**
     * Set from checkOutButtonTitle at construction and again on every summary refresh, so it
     * follows pay-with-points eligibility at the time of the last refresh.
     */
    override var nextActionTitle: OrderSummaryViewModel.OrderSummaryNextActionTitle
    override var otherInformation: MutableList<OrderSummaryViewModel.OrderSummaryOtherInformation>
    override var tickets: MutableList<OrderSummaryViewModel.OrderSummaryTicket>
    /**
     * Holds the three group objects themselves, not copies; after initModel the order is user
     * choice, delivery only, pickup only. Each refresh swaps in new sorted lists inside the same
     * group objects, so this list always sees the current rows.
     */
    override var concessions: MutableList<OrderSummaryViewModel.OrderSummaryConcessionGroup>
    /**
     * Written only when the booking fee is positive: a fee message when the fee is folded into
     * ticket prices, null when the fee gets its own row.
     */
    override var bookingFeeMessage: CharSequence?

    override var cinemaName: String
    private var screenName: String
    override var sessionTime: String
    override var filmTitle: String? = null
    override var seatsInformation: String
    override var total: String
    /**
     * The raw selections from the latest concession read. editConcession looks up rows by id here,
     * and the food-and-drink seat text takes its delivery seat from here.
     */
    private var selections: List<Selection>
    override var commentText: String
    override var showComment: Boolean
    override var title: String
    /**
     * Drives concession grouping, whether comments appear in concession details, comment
     * visibility, the analytics flow type and the delivery-fee row; starts as UNKNOWN.
     */
    override var selectedState: DeliveryOption
    /**
     * Stays empty until the cinema read succeeds; every currency formatting call passes whatever
     * value it holds at that moment.
     */
    private var cinemaId: String

    // Deal vouchers
    override var showDealVoucherForm: Boolean = false
    override var dealVouchers: List<OrderDealVoucher>
    private var saveDeliveryOption: Boolean
    /**
     * A BehaviorSubject, so a screen that subscribes late still receives the latest state.
     */
    override var state: BehaviorSubject<OrderSummaryViewModel.OrderSummaryState>
    /**
     * Carries the selection to edit and, for deal selections, the fetched deal details or null; as
     * a PublishSubject it drops emissions made while nothing is subscribed.
     */
    override val editRequest: PublishSubject<Pair<Selection, Any?>>
    private var currentSession: Session? = null
    private var cinema: Cinema? = null
    private var totalPoints: Double = 0.0
    private var seats: List<Seat>? = null
    private var bookingFee: Long = 0L
    private var inSeatDeliveryFee: InSeatDeliveryFee? = null
    private var savings: Long = 0L
    /**
     * Created lazily by the currencyFormatter getter on first use.
     */
    var currencyDisplayFormatting: CurrencyDisplayFormatter? = null
    /**
     * These three group objects are created once and reused; every concession update clears and
     * refills their lists.
     */
    private val currentPickupOnlyConcessions: OrderSummaryViewModel.OrderSummaryConcessionGroup
    private val currentDeliveryOnlyConcessions: OrderSummaryViewModel.OrderSummaryConcessionGroup
    private val currentUserChoiceConcessions: OrderSummaryViewModel.OrderSummaryConcessionGroup
    /**
     * Holds the delivery-default, validation and checkout subscriptions so cleanup can dispose
     * them; the per-field reads in a refresh are not added here.
     */
    private val recycleBin: CompositeDisposable
    /**
     * Counts finished reads in the current refresh round; updateOrderSummary resets it to zero.
     */
    private var updatedFields: Int = 0

    /**
     * Gives every property declared without an initializer its starting value; they are non-null,
     * so all of them must be set here.
     */
    init {
        recycleBin = CompositeDisposable()
        state = BehaviorSubject.create()
        editRequest = PublishSubject.create()
        total = ""
        cinemaName = ""
        sessionTime = ""
        seatsInformation = ""
        commentText = ""
        title = ""
        selectedState = DeliveryOption.UNKNOWN
        cinemaId = ""

        tickets = mutableListOf()
        concessions = mutableListOf()
        otherInformation = mutableListOf()

        bookingFeeMessage = null

        showComment = false

        currentPickupOnlyConcessions =
            OrderSummaryViewModel.OrderSummaryConcessionGroup(
                OrderSummaryViewModel.OrderSummaryConcessionGroupType.PICKUP_ONLY,
                null,
                mutableListOf()
            )
        currentDeliveryOnlyConcessions =
            OrderSummaryViewModel.OrderSummaryConcessionGroup(
                OrderSummaryViewModel.OrderSummaryConcessionGroupType.DELIVERY_ONLY,
                null,
                mutableListOf()
            )
        currentUserChoiceConcessions =
            OrderSummaryViewModel.OrderSummaryConcessionGroup(
                OrderSummaryViewModel.OrderSummaryConcessionGroupType.USER_SELECTED,
                null,
                mutableListOf()
            )
        selections = emptyList()
        totalPoints = 0.0
        screenName = ""

        saveDeliveryOption = true

        // Reads pay-with-points eligibility during construction; updateCheckOutButton refreshes it
        // later.
        nextActionTitle = checkOutButtonTitle

        dealVouchers = emptyList()
    }

    /**
     * Converts one selection into a summary row and appends it to one group. The price text
     * depends on both costs: with costInCents 450 and pointsCost 20, the price is the formatted
     * 450 and the label is "+ 20" plus the points word. With cost 0 and pointsCost 20, the price
     * itself becomes "20" plus the points word and there is no label. With both costs 0, the price
     * is a formatted zero.
     */
    private fun addConcessionToCorrectGroup(selection: Selection) {
        val price = selection.costInCents
        val pointsPrice = selection.pointsCost
        var pointsString: String? = null
        val priceString: String

        if (price > 0) {
            priceString = currencyFormatter.formatCurrency(cinemaId, price.toLong())

            if (pointsPrice > 0) {
                pointsString =
                    "+ " + numberFormatHelper.formatPointsValue(pointsPrice) + " " + stringResources.getString(R.string.loyalty_login_points)
            }

        } else if (pointsPrice > 0) {
            priceString =
                numberFormatHelper.formatPointsValue(pointsPrice) + " " + stringResources.getString(R.string.loyalty_login_points)
        } else {
            priceString = currencyFormatter.formatCurrency(cinemaId, 0)
        }

        // These lines, joined by newlines, form the detail text: the deal's concession description
        // first, then the modifier text, then the comment.
        val procCharges = mutableListOf<String>()

        if (selection.hasDeal) {
            procCharges.add(selection.concession.description)
        }

        val mods = mutableListOf<String>()
        val requiredMods = selection.buildDetailsWithPrice(stringResources) { amount ->
            currencyFormatter.formatCurrency(cinemaId, amount)
        }
        if (requiredMods.isNotEmpty()) {
            mods.addAll(requiredMods)
        }

        val smartMods = selection.buildSmartModifierDetailsWithPrice(stringResources) { amount ->
            currencyFormatter.formatCurrency(cinemaId, amount)
        }
        if (smartMods.isNotEmpty()) {
            mods.addAll(smartMods)
        }

        // Added even when there are no modifiers, in which case the entry is an empty string.
        procCharges.add(mods.joinToString(separator = ", "))

        // Comments on a selection appear only while delivery is chosen or no choice has been made
        // yet.
        if ((selectedState == DeliveryOption.DELIVERY || selectedState == DeliveryOption.UNKNOWN) && !selection.comment.isNullOrEmpty()) {
            procCharges.add(selection.comment.orEmpty())
        }

        // The id string is the key editConcession later uses to find the selection again. Parent
        // selections report a quantity of 0.
        val convertedConcession = OrderSummaryViewModel.OrderSummaryConcession(
            selection.id.toString(),
            if (selection is ParentSelection) 0 else selection.quantity,
            selection.concession.description,
            procCharges.joinToString("\n"),
            priceString,
            cdnUrlFactory.createUrlForConcessionImage(selection.concession).toString(),
            pointsString,
            selection.hasDeal,
            selection.dealDescription
        )

        // The concession's own delivery mode is checked before the user's choice, so a restricted
        // item always lands in its fixed group. Only unrestricted items depend on selectedState.
        when {
            isPickup(selection.concession) -> currentPickupOnlyConcessions.concessions.add(
                convertedConcession
            )
            isDelivery(selection.concession) -> currentDeliveryOnlyConcessions.concessions.add(
                convertedConcession
            )
            selectedState == DeliveryOption.FORCED -> {
                // A forced delivery option places the concession under pickup only.
                currentPickupOnlyConcessions.concessions.add(convertedConcession)
            }
            else -> currentUserChoiceConcessions.concessions.add(convertedConcession)
        }
    }

    /**
     * Takes the first delivery seat of the first selection that has one and pairs it with the
     * current session. Returns null if no selection has a delivery seat or the session has not
     * been loaded.
     */
    private fun buildDeliveryInfoFoodAndDrinkFlow(): BookingDeliveryInfo? {
        var deliverySeat: BookingDeliveryInfo? = null

        val seatList = mutableListOf<DeliverySeat>()

        selections.forEach { selection ->
            selection.deliverySeats?.firstOrNull()?.let {
                seatList.add(it)
            }
        }

        val seat = seatList.firstOrNull()

        val session = currentSession

        if (seat != null && session != null) {
            deliverySeat = BookingDeliveryInfo(
                session.sessionId,
                session.film.title,
                session.showtime,
                session.endTime,
                session.screenName,
                seat.AreaLabel,
                seat.RowLabel,
                seat.SeatLabelExcludingRow,
                seat.AreaNumber,
                seat.ColumnIndex,
                seat.RowIndex
            )
        }

        return deliverySeat
    }

    /**
     * Starts with the screen name, then appends seat text. Food-and-drink flows, and orders with
     * no seat list, use the delivery seat from the selections; otherwise the booked seats are
     * listed, with the plural format for two or more seats and the singular format for one. This
     * runs only once every report of a round is in, so it sees the session and seats from this
     * round.
     */
    private fun buildSeatsString(): String {
        val isFoodAndDrink = orderService.flowType == StateMachineFlowType.FoodAndDrink ||
                orderService.flowType == StateMachineFlowType.FoodAndDrinkExistingBooking
        val seatsBuilder = StringBuilder("")

        val session = currentSession
        // Local copies of the mutable properties let the null checks below smart-cast.
        val seats = seats

        seatsBuilder.append(session?.screenName ?: "")

        if (isFoodAndDrink || seats == null) {
            val deliveryInfo = buildDeliveryInfoFoodAndDrinkFlow()

            deliveryInfo?.apply {
                // Uses the row and seat number of the delivery seat; nothing is appended when
                // there is no delivery info.
                seatsBuilder.append(", " + stringResources.getString(R.string.booking_seat_format, row))
                seatsBuilder.append(" ")
                seatsBuilder.append(this.seatNumber)
            }
        } else {
            session?.let {
                val formattedSeatString =
                    SeatDisplayFormatting.getSeatListForDisplayWithoutTheWordsRowAndSeat(
                        seats,
                        ", "
                    )

                if (seats.size > 1) {
                    seatsBuilder.append(", " + stringResources.getString(R.string.booking_seats_format, formattedSeatString))
                } else {
                    seatsBuilder.append(", " + stringResources.getString(R.string.booking_seat_format, formattedSeatString))
                }
            }
        }

        return seatsBuilder.toString()
    }

    /**
     * In food-and-drink flows the film title is stored in filmTitle and a generic order label is
     * shown as the title; other flows show the film title itself.
     */
    private fun buildTitleString(film: Film): String = if (orderService.flowType != StateMachineFlowType.FoodAndDrink
        && orderService.flowType != StateMachineFlowType.FoodAndDrinkExistingBooking) {
        film.title
    } else {
        filmTitle = film.title
        stringResources.getString(R.string.food_and_drink_order)
    }

    // Each update reports here when it ends; the summary completes on the twelfth report.
    private fun checkIfUpdateFinished() {
        // Pre-increment combined with an equality test means completion fires exactly once per
        // round, when the count first reaches 12; later reports in the same round do nothing.
        if (++updatedFields == 12) {
            seatsInformation = buildSeatsString()

            // The title stays empty when the film read finished empty or failed, so a generic
            // label is used instead.
            if (title.length == 0) {
                title = stringResources.getString(R.string.food_and_drink_order)
            }

            updateAdditionalInformation()

            state.onNext(OrderSummaryViewModel.OrderSummaryState.COMPLETED)
        }
    }

    /**
     * Keeps the session for the seat text and fills sessionTime and screenName from it.
     */
    private fun explodeSession(session: Session) {
        currentSession = session
        val dateTime = session.showtime

        sessionTime = formatSessionTime(dateTime)
        screenName = session.screenName
    }

    private fun formatSessionTime(dateTime: DateTime): String {
        // Weekday, day, month name and 12-hour time with AM/PM marker; the names come from the
        // formatter's default locale.
        return DateTimeFormat.forPattern("E, d MMMM, h:mma").print(dateTime)
    }

    /**
     * Evaluated on each read, so it reflects the pay-with-points service at the moment it is read.
     */
    private val checkOutButtonTitle: OrderSummaryViewModel.OrderSummaryNextActionTitle
        get() = if (payWithPointsService.orderIsEligibleForPayWithPoints)
            OrderSummaryViewModel.OrderSummaryNextActionTitle.CONTINUE
        else
            OrderSummaryViewModel.OrderSummaryNextActionTitle.CHECKOUT

    /**
     * Compares string forms because summary rows carry the id as a string.
     */
    private fun getConcessionById(id: String): Selection? {
        return selections.firstOrNull {
            it.id.toString() == id
        }
    }

    /**
     * Delivery is reported as with or without a booking. Any other choice, including FORCED and
     * UNKNOWN, is reported as pickup.
     */
    private fun getConcessionFlowType(): String {

        val flowType = if (selectedState == DeliveryOption.DELIVERY) {
            if (orderService.hasBookings()) {
                AnalyticsConcessionFlowType.DeliveryWithBooking
            } else {
                AnalyticsConcessionFlowType.DeliveryWithoutBooking
            }
        } else {
            AnalyticsConcessionFlowType.Pickup
        }

        return flowType.rawValue
    }

    /**
     * Creates the formatter on first use and then reuses it; the elvis branch only covers the
     * property being changed from outside between the check and the return.
     */
    private val currencyFormatter: CurrencyDisplayFormatter
        get() {
            if (currencyDisplayFormatting == null) {
                currencyDisplayFormatting = CurrencyDisplayFormatter("", cinemaService)
            }

            return currencyDisplayFormatting ?: CurrencyDisplayFormatter("", cinemaService)
        }

    /**
     * Builds one row for a group of tickets of the same type. Deal tickets add their own
     * priceInCents and other tickets add their type's applied price, plus each ticket's booking
     * fee when the setting folds fees into prices. Example: three standard tickets at 1500 with a
     * fee of 100 each and folding on give 4800. Points are summed across the group; with a zero
     * money price they become the price text.
     */
    private fun getOrderSummaryTicket(
        tickets: List<Ticket>,
        hasBookingFee: Boolean
    ): OrderSummaryViewModel.OrderSummaryTicket {
        val applyBookingFee: Boolean = ticketingSettings.applyBookingFeeToTicketPrice()

        val price: Long = tickets.fold(0) { acc, ticket ->
            acc + (if (ticket.dealDefinitionId != null) {
                ticket.priceInCents
            } else {
                ticket.type.appliedPriceInCents.toInt()
            }) + (if (applyBookingFee && ticket.bookingFeeInCents != null) ticket.bookingFeeInCents else 0)
        }.toLong()

        val pointsPrice = tickets.fold(0.0) { acc: Double, ticket ->
            acc + ticket.type.appliedLoyaltyPoints
        }

        // Only the first ticket's type decides how points are displayed for the whole group.
        val isDefaultTicketType =
            tickets.firstOrNull()?.type?.isAppliedDefaultBalanceType().orFalse()
        val pointsString = TicketsUtils.getTicketLoyaltyPointsDisplay(
            pointsPrice,
            isDefaultTicketType,
            stringResources,
            numberFormatHelper
        )
        val priceString: String
        val pointsLabel: String?

        if (price > 0) {
            priceString = currencyFormatter.formatCurrency(cinemaId, price)
            pointsLabel = if (pointsString != null) "+ $pointsString" else null
        } else {
            priceString = (pointsString ?: currencyFormatter.formatCurrency(cinemaId, 0))
            pointsLabel = null
        }

        val quantity = tickets.size
        val description = tickets.firstOrNull()?.type?.description ?: ""

        return OrderSummaryViewModel.OrderSummaryTicket(
            quantity,
            description,
            priceString,
            pointsLabel,
            hasBookingFee
        )
    }

    /**
     * Maps each known voucher exception to its message. Both removal exceptions show the same
     * failed-to-remove text, and any other error shows the failed-to-add text.
     */
    private fun handleDealVoucherError(e: Throwable) {
        when (e) {
            is DealVoucherAlreadyAddedException -> errorPresenter.showError(stringResources.getString(R.string.deal_voucher_error_voucher_already_added_message))
            is DealVoucherInsufficientRedemptionsException -> errorPresenter.showError(
                stringResources.getString(
                    R.string.deal_voucher_error_no_voucher_redemptions_left_message
                )
            )
            is DealVoucherFailedToGetVoucherDetailsException -> errorPresenter.showError(
                stringResources.getString(
                    R.string.deal_voucher_error_voucher_credentials_invalid_message
                )
            )
            is DealVoucherDealUnavailableForSalesChannelException -> errorPresenter.showError(
                stringResources.getString(
                    R.string.deal_voucher_error_deal_not_available_on_sales_channel_message
                )
            )
            is DealVoucherExpiredException -> errorPresenter.showError(stringResources.getString(R.string.deal_voucher_error_voucher_expired_message))
            is RemoveDealVoucherRequestedVoucherIsNotInOrderException -> errorPresenter.showError(
                stringResources.getString(
                    R.string.deal_voucher_error_failed_to_remove_message
                )
            )
            is RemoveDealVoucherException -> errorPresenter.showError(stringResources.getString(R.string.deal_voucher_error_failed_to_remove_message))
            else -> errorPresenter.showError(stringResources.getString(R.string.deal_voucher_error_failed_to_add_message))
        }
    }

    /**
     * Logs the error, then either shows the selling-limit dialog and calls the caller's hook, or
     * shows a generic network error. VALIDATED followed by COMPLETED lets the screen leave its
     * processing state either way.
     */
    private fun handleError(error: Throwable, onConcessionError: () -> Unit = {}) {
        Timber.e(error, "Error in OrderSummary: ${error.message}")
        if (error is ConcessionsSellingLimitError) {
            handleSellingLimitError(error.failedItems)
            onConcessionError()
        } else {
            errorPresenter.showError(R.string.message_generic_network_error)
        }
        state.onNext(OrderSummaryViewModel.OrderSummaryState.VALIDATED)
        state.onNext(OrderSummaryViewModel.OrderSummaryState.COMPLETED)
    }

    /**
     * Each selection that constructFromSelection matches to a failed item is removed from the
     * order state and listed. The dialog is shown even if nothing matched.
     */
    private fun handleSellingLimitError(items: ConcessionsFailedItems) {
        val errorItems = mutableListOf<ConcessionFailedViewData>()
        val concessions = orderState.selectedConcessions
        for (selection in concessions.selections) {
            val viewData =
                ConcessionFailedViewData.constructFromSelection(selection, items, stringResources)
            if (viewData != null) {
                errorItems.add(viewData)
                concessions.removeExistingSelection(selection)
            }
        }

        errorPresenter.showConcessionFailedDialog(errorItems)
    }

    private fun hasConcessions(): Boolean {
        return (currentPickupOnlyConcessions.concessions.size > 0
                || currentUserChoiceConcessions.concessions.size > 0
                || currentDeliveryOnlyConcessions.concessions.size > 0)
    }

    /**
     * Re-adds the three groups in display order, then subscribes to delivery-default changes. Each
     * emission sets the option and runs a full summary refresh. The method runs after validation
     * and after each successful voucher add or remove, and each run adds another subscription to
     * recycleBin.
     */
    private fun initModel() {
        concessions.clear()
        concessions.add(currentUserChoiceConcessions)
        concessions.add(currentDeliveryOnlyConcessions)
        concessions.add(currentPickupOnlyConcessions)

        val defaultSubscription = orderService.currentDeliveryDefault.subscribeBy(
            onError = { error -> handleError(error) },
            onNext = { defaultOption ->
                setDeliveryOption(defaultOption, true)
            })

        recycleBin.add(defaultSubscription)

        updateDefaultDeliveryOption()
    }

    // Delivery mode 1 is delivery only.
    private fun isDelivery(concession: PurchasableConcession): Boolean =
        (concession.availableDeliveryMode == 1)

    // Delivery mode 2 is pickup only.
    private fun isPickup(concession: PurchasableConcession): Boolean =
        (concession.availableDeliveryMode == 2)

    /**
     * Stores the choice, passes it to the order service together with triggerSend, updates comment
     * visibility, then refreshes the whole summary.
     */
    private fun setDeliveryOption(deliveryOption: DeliveryOption, triggerSend: Boolean) {
        selectedState = deliveryOption
        orderService.setOrderDeliveryOption(selectedState, false, triggerSend)
        updateComment()
        updateOrderSummary()
    }

    /**
     * Non-deal selections are sent for editing at once. For a deal selection, only the first list
     * of suggested deals is used, and the matching deal's details are fetched. If no deal matches
     * or the list fails, the selection is sent without details. If fetching the details fails, no
     * edit request is sent.
     */
    private fun showEditConcessionSelection(selection: Selection) {
        trackSummaryConcessionEdit()

        if (selection.hasDeal) {
            dealService.suggestedDealsForCurrentOrder.take(1).subscribeBy(onError = { error ->
                handleError(error)

                editRequest.onNext(Pair(selection, null))
            }, onNext = { deals ->
                val deal = deals.firstOrNull { it.id == selection.dealDefinitionId }

                if (deal != null) {
                    dealService.getDetails(deal).subscribeBy({ error ->
                        handleError(error)
                    }, { details ->
                        editRequest.onNext(Pair(selection, details))
                    })
                } else {
                    editRequest.onNext(Pair(selection, null))
                }
            })
        } else {
            editRequest.onNext(Pair(selection, null))
        }
    }

    /**
     * Deal rows come first, then rows are ordered by title using case-sensitive string order.
     */
    private fun sortConcessions(unsortedList: List<OrderSummaryViewModel.OrderSummaryConcession>): MutableList<OrderSummaryViewModel.OrderSummaryConcession> {
        return unsortedList.sortedWith(
            compareByDescending<OrderSummaryViewModel.OrderSummaryConcession> { it.isDeal }
                .thenBy { it.concessionTitle }
        ).toMutableList()
    }

    /**
     * Larger groups come first; ties are ordered by ticket title.
     */
    private fun sortTickets(unsortedList: List<OrderSummaryViewModel.OrderSummaryTicket>): MutableList<OrderSummaryViewModel.OrderSummaryTicket> {
        return unsortedList.sortedWith(
            compareByDescending<OrderSummaryViewModel.OrderSummaryTicket> { it.quantity }
                .thenBy { it.ticketTitle }
        ).toMutableList()
    }

    /**
     * Rebuilt from scratch at the end of each round, in this order: savings, points spent, booking
     * fee (unless folded into prices), in-seat delivery fee.
     */
    private fun updateAdditionalInformation() {
        otherInformation.clear()

        if (savings > 0) {
            otherInformation.add(
                OrderSummaryViewModel.OrderSummaryOtherInformation(
                    stringResources.getString(R.string.order_summary_savings),
                    currencyFormatter.formatCurrency(cinemaId, savings)
                )
            )
        }

        if (totalPoints > 0) {
            otherInformation.add(
                OrderSummaryViewModel.OrderSummaryOtherInformation(
                    stringResources.getString(R.string.payment_complete_points_spent_label),
                    "${numberFormatHelper.formatPointsValue(totalPoints)} ${stringResources.getString(
                        R.string.loyalty_login_points
                    )}"
                )
            )
        }

        if (bookingFee > 0) {
            if (ticketingSettings.applyBookingFeeToTicketPrice()) {
                bookingFeeMessage = feeService.getFeeMessage(cinemaId, bookingFee)
            } else {
                bookingFeeMessage = null
                otherInformation.add(
                    OrderSummaryViewModel.OrderSummaryOtherInformation(
                        stringResources.getString(R.string.booking_fee_text),
                        currencyFormatter.formatCurrency(cinemaId, bookingFee)
                    )
                )
            }
        }

        // Shown only when a fee is known and delivery applies, either chosen by the user or forced
        // by delivery-only items; a null price formats as zero.
        if (inSeatDeliveryFee != null && (selectedState == DeliveryOption.DELIVERY || currentDeliveryOnlyConcessions.concessions.size > 0)) {
            otherInformation.add(
                OrderSummaryViewModel.OrderSummaryOtherInformation(
                    stringResources.getString(R.string.in_seat_delivery_fee_text),
                    currencyFormatter.formatCurrencyForCinema(
                        cinema,
                        inSeatDeliveryFee?.nonZeroPrice.orZero().toLong()
                    )
                )
            )
        }
    }

    /**
     * SingleDoFinally runs its action after the success or error handler, so the fee is already
     * stored when the round counter is bumped; the other reads rely on the same ordering.
     */
    private fun updateBookingFee() {
        SingleDoFinally(orderService.bookingFee) {
            checkIfUpdateFinished()
        }.subscribeBy({ error ->
            handleError(error)
        }, { fees -> bookingFee = fees })
    }

    /**
     * Finishes synchronously but still counts as one report of the round.
     */
    private fun updateCheckOutButton() {
        nextActionTitle = checkOutButtonTitle
        checkIfUpdateFinished()
    }

    /**
     * Also supplies cinemaId. Reads that finish before this one format their currency with the
     * cinemaId from before.
     */
    private fun updateCinemaName() {
        SingleDoFinally(orderService.cinema) {
            checkIfUpdateFinished()
        }.subscribeBy({ error ->
            handleError(error)
        }, { cinema ->
            cinemaName = cinema.name
            cinemaId = cinema.id
            this.cinema = cinema
        })
    }

    /**
     * Stores the new selections, rebuilds all three groups, sorts each one, and attaches the
     * delivery wait message to the delivery-only and user-choice groups; the pickup group keeps a
     * null message.
     */
    private fun updateConcessionSections(allConcessions: List<Selection>) {
        currentPickupOnlyConcessions.concessions.clear()
        currentDeliveryOnlyConcessions.concessions.clear()
        currentUserChoiceConcessions.concessions.clear()

        selections = allConcessions

        allConcessions.forEach {
            addConcessionToCorrectGroup(it)
        }

        // Sorting returns new lists, so each group's list is replaced rather than sorted in place.
        currentPickupOnlyConcessions.concessions =
            sortConcessions(currentPickupOnlyConcessions.concessions)
        currentDeliveryOnlyConcessions.concessions =
            sortConcessions(currentDeliveryOnlyConcessions.concessions)
        currentUserChoiceConcessions.concessions =
            sortConcessions(currentUserChoiceConcessions.concessions)

        currentDeliveryOnlyConcessions.message = settings.deliveryWaitTimeMsg
        currentUserChoiceConcessions.message = settings.deliveryWaitTimeMsg

        updateComment()
    }

    private fun updateConcessions() {
        SingleDoFinally(orderService.allConcessions) {
            checkIfUpdateFinished()
        }.subscribeBy(
            { error -> handleError(error) },
            { allConcessions ->
                updateConcessionSections(allConcessions)
            })
    }

    /**
     * Does not report to the round counter, so vouchers may arrive before or after COMPLETED is
     * emitted.
     */
    private fun updateDealVouchers() {
        orderService.dealVouchers.subscribeBy({ error ->
            handleError(error)
        }, { dealVouchers ->
            this.dealVouchers = dealVouchers
        })
    }

    /**
     * Resets saveDeliveryOption and asks the order service to update the delivery option once the
     * default subscription is in place.
     */
    private fun updateDefaultDeliveryOption() {
        saveDeliveryOption = false
        orderService.updateDeliveryOption()
    }

    /**
     * An empty result leaves the title unchanged; only a successful value rebuilds it.
     */
    private fun updateFilmTitle() {
        MaybeDoFinally(orderService.film) {
            checkIfUpdateFinished()
        }.subscribeBy({ error ->
            handleError(error)
        }, { Unit }, { mov ->
            title = buildTitleString(mov)
        })
    }

    /**
     * When the order state already holds a fee, no read is made and nothing is reported to the
     * round counter; only the session read reports.
     */
    private fun updateInSeatDeliveryFee() {
        if (orderState.sessionBasedInSeatDeliveryFee != null) {
            inSeatDeliveryFee = orderState.sessionBasedInSeatDeliveryFee
        } else {
            MaybeDoFinally(orderService.session) { checkIfUpdateFinished() }.subscribeBy(
                onError = { error -> handleError(error) },
                onSuccess = { session ->
                    inSeatDeliveryFee = session.inSeatDeliveryFee
                })
        }
    }

    private fun updateOrderComment() {
        SingleDoFinally(orderService.currentOrderComment) {
            checkIfUpdateFinished()
        }.subscribeBy({ error ->
            handleError(error)
        }, { comment -> commentText = comment })
    }

    /**
     * Emits PROCESSING, resets the round counter, then starts every read; they can finish in any
     * order, and only the counter decides when the round is complete.
     */
    private fun updateOrderSummary() {
        state.onNext(OrderSummaryViewModel.OrderSummaryState.PROCESSING)

        updatedFields = 0

        // Cleared so that, if the seat read is empty, the seat text falls back to the delivery
        // seats rather than seats from an earlier round.
        seats = null
        this.showDealVoucherForm = voucherSettings.isDealVoucherFormEnabled

        updateDealVouchers()
        updateFilmTitle()
        updateCinemaName()
        updateConcessions()
        updateSession()
        updateOrderTotal()
        updateTickets()
        updateSeats()
        updateOrderComment()
        updateSavings()
        updatePoints()
        updateBookingFee()
        updateInSeatDeliveryFee()
        updateCheckOutButton()
    }

    /**
     * The total is formatted with whatever cinemaId holds when this read finishes.
     */
    private fun updateOrderTotal() {
        SingleDoFinally(orderService.totalCents) { checkIfUpdateFinished() }.subscribeBy({ error ->
            handleError(error)
        }, { total ->
            this.total = currencyFormatter.formatCurrency(cinemaId, total)
        })
    }

    private fun updatePoints() {
        SingleDoFinally(orderService.totalPoints) { checkIfUpdateFinished() }.subscribeBy({ error ->
            handleError(error)
        }, { points -> totalPoints = points })
    }

    private fun updateSavings() {
        SingleDoFinally(orderService.totalSavings) { checkIfUpdateFinished() }.subscribeBy({ error ->
            handleError(error)
        }, { savings -> this.savings = savings })
    }

    private fun updateSeats() {
        MaybeDoFinally(orderService.seats) {
            checkIfUpdateFinished()
        }.subscribeBy({ error ->
            handleError(error)
        }, { Unit }, { s ->
            seats = s
        })
    }

    private fun updateSession() {
        MaybeDoFinally(orderService.session) { checkIfUpdateFinished() }.subscribeBy({ error ->
            handleError(error)
        }, { Unit }, { s ->
            explodeSession(s)
        })
    }

    /**
     * Deal and standard tickets are grouped separately by ticket type. Two standard adult tickets
     * and one deal adult ticket therefore give two rows, with the deal row flagged for booking
     * fee. Deal rows are added first, but the final sort decides the order.
     */
    private fun updateTicketInformations(tickets: List<Ticket>) {
        this.tickets.clear()

        val dealTickets = tickets.filter { ticket ->
            !ticket.dealDefinitionId.isNullOrEmpty()
        }

        val dealTicketsMap = dealTickets.groupBy { ticket ->
            ticket.type.uniqueTicketTypeId
        }

        val standardTickets = tickets.filter { ticket ->
            ticket.dealDefinitionId.isNullOrEmpty()
        }

        val standardTicketsMap = standardTickets.groupBy { ticket ->
            ticket.type.uniqueTicketTypeId
        }

        if (dealTicketsMap.isNotEmpty()) {
            dealTicketsMap.values.forEach { dealTicketsList ->
                this.tickets.add(getOrderSummaryTicket(dealTicketsList, true))
            }
        }

        if (standardTicketsMap.isNotEmpty()) {
            standardTicketsMap.values.forEach { standardTicketsList ->
                this.tickets.add(getOrderSummaryTicket(standardTicketsList, false))
            }
        }

        this.tickets = sortTickets(this.tickets)
    }

    private fun updateTickets() {
        MaybeDoFinally(orderService.tickets) { checkIfUpdateFinished() }.subscribeBy({ error ->
            handleError(error)
        }, { Unit }, { tickets ->
            updateTicketInformations(tickets)
        })
    }

    /**
     * Sets the order to DELIVERY without triggering a send, then sends concessions. On success it
     * emits VALIDATED and builds the model; on failure handleError also ends the processing state.
     */
    private fun validateConcessions(onConcessionError: () -> Unit) {
        state.onNext(OrderSummaryViewModel.OrderSummaryState.PROCESSING)
        orderService.setOrderDeliveryOption(DeliveryOption.DELIVERY, true, false)

        val subscription = concessionService.sendConcessions(true).subscribeBy({ error ->
            handleError(error, onConcessionError)
        }, {
            state.onNext(OrderSummaryViewModel.OrderSummaryState.VALIDATED)
            initModel()
        })

        recycleBin.add(subscription)
    }

    /**
     * Hides the keyboard first. Both outcomes emit VALIDATED then COMPLETED before calling the
     * caller back. A success then rebuilds the model, so vouchers and totals are reloaded.
     */
    override fun applyDealVoucher(
        barcode: String,
        view: View,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        state.onNext(OrderSummaryViewModel.OrderSummaryState.PROCESSING)
        KeyboardUtils.hideKeyboard(view)
        dealVoucherService.applyDealVoucher(barcode).subscribeBy({ error ->
            state.onNext(OrderSummaryViewModel.OrderSummaryState.VALIDATED)
            state.onNext(OrderSummaryViewModel.OrderSummaryState.COMPLETED)
            onError()
            handleDealVoucherError(error)
        }, {
            state.onNext(OrderSummaryViewModel.OrderSummaryState.VALIDATED)
            state.onNext(OrderSummaryViewModel.OrderSummaryState.COMPLETED)
            onSuccess()
            initModel()
        })
    }

    /**
     * Delivery analytics are recorded only when the order has both tickets and concessions. The
     * chosen delivery option and comment are stored before concessions are sent, and payment
     * methods are fetched only after the send completes. A failure emits ERROR, and handleError
     * then adds VALIDATED and COMPLETED.
     */
    override fun checkOut(comment: String, onConcessionError: () -> Unit) {
        if (tickets.isNotEmpty() && hasConcessions()) {
            trackConcessionDeliveryChoice(
                hasConcessions(),
                getConcessionFlowType()
            )
        }

        trackSummaryContinue(hasConcessions())

        orderService.setOrderDeliveryOption(selectedState, false, false)
        orderService.setOrderComment(comment)

        state.onNext(OrderSummaryViewModel.OrderSummaryState.PROCESSING)

        // Only completion matters here; the payment methods value is discarded.
        val sub = CompletableFromSingle(
                concessionService.sendConcessions(true)
                    .andThen(redirectPaymentOptionsService.getAvailablePaymentMethods(cinemaId))
            ).subscribeBy({ error: Throwable ->
                state.onNext(OrderSummaryViewModel.OrderSummaryState.ERROR)
                handleError(error, onConcessionError)
            }, {
                state.onNext(OrderSummaryViewModel.OrderSummaryState.COMPLETED)
            })

        recycleBin.add(sub)
    }

    override fun cleanup() {
        // Disposes only the subscriptions added to recycleBin; the bin takes new ones afterwards.
        recycleBin.clear()
    }

    /**
     * An unknown id goes through handleError, which shows the generic network error and ends the
     * processing state.
     */
    override fun editConcession(concessionId: String) {
        val concession = getConcessionById(concessionId)
        if (concession != null) {
            showEditConcessionSelection(concession)
        } else {
            handleError(Throwable("Selected concession not found"))
        }
    }

    /**
     * Must be called before the summary has any content, because the model is only built after
     * concession validation succeeds.
     */
    override fun initialize(onConcessionError: () -> Unit) {
        validateConcessions(onConcessionError)
    }

    /**
     * Unlike applyDealVoucher, a failure here emits only ERROR, without VALIDATED or COMPLETED. A
     * success emits both, calls the caller back and rebuilds the model.
     */
    override fun removeDealVoucher(
        barcode: String,
        dealDefinitionId: String,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        state.onNext(OrderSummaryViewModel.OrderSummaryState.PROCESSING)

        dealVoucherService.removeDealVoucher(barcode, dealDefinitionId).subscribeBy(
            { error ->
                state.onNext(OrderSummaryViewModel.OrderSummaryState.ERROR)
                onError()
                handleDealVoucherError(error)
            }, {
                state.onNext(OrderSummaryViewModel.OrderSummaryState.VALIDATED)
                state.onNext(OrderSummaryViewModel.OrderSummaryState.COMPLETED)
                onSuccess()
                initModel()
            })
    }

    /**
     * Passes triggerSend as true and refreshes the whole summary.
     */
    override fun selectDeliveryOption(deliveryOption: DeliveryOption) =
        setDeliveryOption(deliveryOption, true)

    /**
     * Stores and saves the comment without refreshing the summary.
     */
    override fun updateComment(comment: String) {
        commentText = comment
        orderService.setOrderComment(comment)
    }

    /**
     * The comment field appears when delivery is chosen or any delivery-only item is present.
     */
    private fun updateComment() {
        showComment = selectedState == DeliveryOption.DELIVERY || currentDeliveryOnlyConcessions.concessions.size > 0
    }
}
