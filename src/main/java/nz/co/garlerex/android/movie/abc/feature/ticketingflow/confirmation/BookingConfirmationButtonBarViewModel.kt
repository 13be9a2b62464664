/*
 * Builds the floating button bar for a booking confirmation and carries out the action behind each
 * button. For every button type it runs an asynchronous check on the booking and adds a labelled
 * ButtonModel only when the check passes, sending that button's taps to one action: ordering food,
 * rating the visit, starting the order, refund or help. setup must run first, because the
 * visibility checks throw while no booking is set. Action outcomes reach observers through the
 * subjects: start-my-order success, failure messages, in-progress changes and refresh requests.
 * The bar is rebuilt on setup, refresh, start-my-order success and after rating, and each rebuild
 * disposes the previous tap subscriptions.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

import com.android.volley.VolleyError
import com.google.inject.Inject
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.analytics.trackBookingAddFood
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderStateService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FoodAndDrinkMode
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingDataService
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingSettingsService
import nz.co.garlerex.android.movie.abc.feature.ratings.experience.ExperienceRatingIdentifierUtils
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.ButtonModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.FloatingButtonBarViewModel
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils.NotDeliverableHelper
import nz.co.garlerex.android.movie.abc.utils.asRx
import nz.co.garlerex.android.movie.abc.utils.canAddConcession
import nz.co.garlerex.android.movie.abc.utils.canGetHelp
import nz.co.garlerex.android.movie.abc.utils.canRateVisit
import nz.co.garlerex.android.movie.abc.utils.canRefund
import nz.co.garlerex.android.movie.abc.utils.canStartMyOrder
import nz.co.garlerex.android.movie.abc.utils.orFalse
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.UserRating
import io.reactivex.subjects.BehaviorSubject

class BookingConfirmationButtonBarViewModel @Inject constructor(
        private val stringResources: StringResources,
        internal val bookingCollectionService: IBookingCollectionService,
        private val ratingSettingsService: IRatingSettingsService,
        private val ratingDataService: IRatingDataService,
        private val uiFlowSettings: UiFlowSettings,
        internal val ticketingSettings: TicketingSettings,
        private val navigationController: NavigationController,
        private val notDeliverableHelper: NotDeliverableHelper,
        private val orderStateService: OrderStateService,
        val analyticsService: IAnalyticsService,
        private val bookingsRepository: BookingsRepository,
        private val featureManager: FeatureManager,
        private val loyaltyService: LoyaltyService
) : FloatingButtonBarViewModel(), IBookingConfirmationButtonBarViewModel {

    /**
     * Stays null until setup; while null, every tap action and refresh does nothing.
     */
    private var booking: Booking? = null
    private val startMyOrderSucceedEvent = PublishSubject.create<BookingCollectionStatus>()
    private val actionFailedEvent = PublishSubject.create<String>()
    /**
     * A BehaviorSubject, so a late subscriber still gets the button whose in-progress state
     * changed last; the other subjects only reach current subscribers.
     */
    private val activityInProgressEvent = BehaviorSubject.create<ButtonModel>()
    private val refreshRequiredEvent = PublishSubject.create<String>()
    /**
     * A var because clearButtonHandlers swaps in a new instance; a disposed CompositeDisposable
     * would immediately dispose any handler added to it later.
     */
    private var actionHandlers = CompositeDisposable()

    override fun getStartMyOrderSucceedEvent() = startMyOrderSucceedEvent
    override fun getActionFailedEvent() = actionFailedEvent
    override fun getActivityInProgressEvent() = activityInProgressEvent
    override fun getRefreshRequiredEvent() = refreshRequiredEvent

    override fun setup(booking: Booking) {
        this.booking = booking
        setupMenuBarButtons()
    }

    /**
     * Dispatches on the model's id; an id matching no ButtonType is ignored.
     */
    internal fun buttonTapped(model: ButtonModel) {

        when (model.buttonId) {
            IBookingConfirmationButtonBarViewModel.ButtonType.ADD_FOOD.id -> addConcession()

            IBookingConfirmationButtonBarViewModel.ButtonType.RATE_VISIT.id -> rateVisit()
            IBookingConfirmationButtonBarViewModel.ButtonType.START_MY_ORDER.id -> startMyOrder(model)
            IBookingConfirmationButtonBarViewModel.ButtonType.REFUND.id -> showRefund()
            IBookingConfirmationButtonBarViewModel.ButtonType.GET_HELP.id -> showGetHelp()
        }
    }

    /**
     * The section is switched to FOOD before routing. The first match wins: counter-pickup-only
     * mode, or a session with no deliverable operator, goes to pickup; a deliverable session goes
     * to delivery; any other session shows the not-deliverable message, whose callback falls back
     * to pickup. With a null session outside counter-pickup-only mode, no branch runs.
     */
    private fun addConcession() {
        val session = booking?.getSession(null)
        navigationController.setCurrentSection(NavigationController.Type.FOOD)
        when {
            // Counter pickup is used when delivery is disabled or the session's operator cannot deliver
            uiFlowSettings.foodAndDrinkMode == FoodAndDrinkMode.COUNTERPICKUPONLY ||
                    (session != null && !session.hasDeliverableOperator()) -> gotoPickupConcession()

            session?.isDeliverable().orFalse() -> gotoDeliveryConcessionFlow()
            session != null -> {
                notDeliverableHelper.showMessage(session) {
                    gotoPickupConcession()
                }
            }
        }
    }


    /**
     * Only reached when isDeliverable returned true for a non-null session, which requires a
     * non-null booking, so the !! holds on this path.
     */
    private fun gotoDeliveryConcessionFlow() {
        orderStateService.resetOrderStateForFoodPurchaseFlowExistingBooking(booking!!)
        trackBookingAddFood()
        navigationController.showConcessionGridFromExistingBooking()
    }

    /**
     * Uses the operator code of the booking's first session, so the booking must have at least one
     * session and a cinema.
     */
    private fun gotoPickupConcession() {
        booking?.let { bookingItem ->
            orderStateService.resetOrderStateForFoodPurchaseFlowPickUpFromBooking(bookingItem.cinema!!, bookingItem.sessions[0].cinemaOperatorCode, booking!!.getSession(null))
            trackBookingAddFood()
            navigationController.showConcessionGridFromExistingBooking()
        }
    }

    /**
     * The callback rebuilds the bar, so the rate-visit label can change to the your-rating text
     * once a rating exists.
     */
    private fun rateVisit() {
        booking?.let { it ->
            navigationController.showExperienceRatingPage(it.vistaBookingId, { rating ->
                refresh()
            })
        }
    }

    /**
     * The button shows progress before the request, and the always block clears it after either
     * success or failure, so the spinner cannot stay on.
     */
    private fun startMyOrder(model: ButtonModel) {
        booking?.let { bookingItem ->
            changeActivity(model, true)

            bookingCollectionService.requestStartMyOrder(bookingItem)
                    .then { status ->
                        onStartMyOrderSucceeded(status)
                    }
                    .fail { error ->
                        onStartMyOrderError(error)
                    }.always { _, _, _ ->
                        changeActivity(model, false)
                    }
        }
    }

    /**
     * Sets the model's own flag and also emits the model, so both views bound to the model and
     * subscribers of activityInProgressEvent see the change.
     */
    private fun changeActivity(model: ButtonModel, activityInProgress: Boolean) {
        model.activityInProgress.set(activityInProgress)
        activityInProgressEvent.onNext(model)
    }

    /**
     * The bar is rebuilt because a new collection status can change which buttons pass their
     * checks.
     */
    private fun onStartMyOrderSucceeded(status: BookingCollectionStatus) {
        startMyOrderSucceedEvent.onNext(status)
        setupMenuBarButtons()
    }

    private fun onStartMyOrderError(error: Throwable) {
        propagateError(IBookingConfirmationButtonBarViewModel.ButtonType.START_MY_ORDER, error)
    }

    /**
     * The list is cleared and old tap handlers are disposed first, so models from an earlier build
     * can no longer trigger actions. Each button type subscribes on its own, so buttons are added
     * in the order their checks emit, which may differ from enum order.
     */
    private fun setupMenuBarButtons() {

        buttons.clear()
        clearButtonHandlers()
        IBookingConfirmationButtonBarViewModel.ButtonType.values().forEach { buttonType ->

            // A failed visibility check hides the button instead of failing the bar
            shouldShowMenuButton(buttonType)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnError { Timber.d(it) }
                    .onErrorReturn { false }
                    .subscribe { shouldShow ->
                        if (shouldShow) {
                            val buttonModel = getButtonModel(buttonType)
                            val eventHandler = buttonModel.tappedEvent.subscribe { buttonTapped(it) }

                            // Kept in actionHandlers so the next rebuild disposes this tap
                            // subscription.
                            actionHandlers.add(eventHandler)

                            buttons.add(buttonModel)
                        }
                    }
        }
    }

    private fun shouldShowMenuButton(type: IBookingConfirmationButtonBarViewModel.ButtonType): Single<Boolean> {
        // This throws synchronously, before any Single exists, so onErrorReturn in the caller does
        // not catch it. The callers avoid it by setting or checking the booking first.
        val bookingItem = booking ?: throw RuntimeException("Booking has not been initialized.")
        return when (type) {
            IBookingConfirmationButtonBarViewModel.ButtonType.ADD_FOOD ->
                bookingItem.canAddConcession(uiFlowSettings)

            IBookingConfirmationButtonBarViewModel.ButtonType.RATE_VISIT ->
                bookingItem.canRateVisit(ratingSettingsService)

            IBookingConfirmationButtonBarViewModel.ButtonType.START_MY_ORDER ->
                asRx { bookingItem.canStartMyOrder(bookingCollectionService, ticketingSettings, isCCFOEnabled = true) }

            IBookingConfirmationButtonBarViewModel.ButtonType.REFUND ->
                Single.create { e -> e.onSuccess(bookingItem.canRefund()) }

            IBookingConfirmationButtonBarViewModel.ButtonType.GET_HELP ->
                bookingItem.canGetHelp(bookingsRepository, featureManager, loyaltyService)
        }
    }

    private fun clearButtonHandlers() {
        actionHandlers.dispose()
        actionHandlers = CompositeDisposable()
    }

    private fun getButtonModel(type: IBookingConfirmationButtonBarViewModel.ButtonType): ButtonModel {
        val buttonLabel = when (type) {
            // Only the rate-visit label depends on the booking's rating state; every other label
            // is fixed by the button type.
            IBookingConfirmationButtonBarViewModel.ButtonType.RATE_VISIT -> getRateVisitLabel()

            else -> stringResources.getString(type.labelResId)
        }
        return ButtonModel(type.id, buttonLabel, type.iconResId)
    }

    /**
     * Returns the your-rating label only when both cached ratings form a valid UserRating. If
     * nothing is cached, it starts a fetch and returns the rate-visit label for now. A successful
     * fetch calls refresh, which rebuilds the bar and calls this method again, while fetch errors
     * are dropped.
     */
    private fun getRateVisitLabel(): String {

        var rated = false
        try {
            rated = UserRating(ratingDataService.getExperienceRatingForBooking(booking),
                    ratingDataService.getFoodRatingForBooking(booking)).isValid()
        } catch (e: NoDataAvailableException) {
            // Ratings are not cached yet; fetch them and rebuild the buttons once available
            ratingDataService.fetchExperienceRatingsForBooking(booking)
                    .subscribe({ refresh() }, {})
        } catch (e: ExperienceRatingIdentifierUtils.BookingConversionException) {
            // A booking that cannot be converted to a rating identifier is logged and keeps the
            // rate-visit label.
            Timber.e(e, "setRateExperienceButtonText")
        }
        return stringResources.getString(if (rated) R.string.bookings_menu_bar_your_rating_label
        else R.string.bookings_menu_bar_rate_visit_label)
    }

    override fun refresh() {
        // This guard keeps shouldShowMenuButton from throwing when refresh is called before setup.
        if (booking != null) {
            setupMenuBarButtons()
        }
    }

    private fun showRefund() {
        val bookingToRefund = booking

        if (bookingToRefund != null) {
            val refund = navigationController.showRefund(bookingToRefund)

            // Subscribing starts the refund flow, and both its result and any error are discarded.
            refund.subscribe({}, {})
        }
    }

    private fun showGetHelp() {
        val bookingForHelp = booking

        if (bookingForHelp != null) {
            val getHelp = navigationController.showGetHelp(bookingForHelp)

            // Success emits the booking id so observers can reload the booking; errors are
            // ignored.
            getHelp.subscribe({ refreshRequiredEvent.onNext(bookingForHelp.vistaBookingId) }, {})
        }
    }

    /**
     * The first matching case picks the message. A VolleyError classified as FailedNetworkError
     * gives the generic network message. Otherwise START_MY_ORDER gives its own message, and any
     * other type gets the generic network message. For example, a start-my-order VolleyError with
     * some other classification yields start_my_order_error.
     */
    private fun propagateError(type: IBookingConfirmationButtonBarViewModel.ButtonType, error: Throwable) {
        val message: String

        when {
            error is VolleyError
                    && TaskSuccessState.from(error) == TaskSuccessState.FailedNetworkError -> {
                message = stringResources.getString(R.string.message_generic_network_error)
            }
            type == IBookingConfirmationButtonBarViewModel.ButtonType.START_MY_ORDER -> {
                message = stringResources.getString(R.string.start_my_order_error)
            }
            else -> message = stringResources.getString(R.string.message_generic_network_error)
        }
        actionFailedEvent.onNext(message)
    }

    companion object {
        /**
         * A button whose visibility check failed is hidden.
         */
        @JvmStatic
        fun returnFalseOnError(error: Throwable): Boolean = false
    }
}
