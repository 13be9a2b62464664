/*
 * Builds the row list for a booking detail screen and keeps it current. setup loads the booking,
 * merges later updates, adds the parent booking (for a linked booking) or the child bookings, and
 * hands the result to setupViewModels on the main thread. prepareRowModels then picks an ordered
 * list of row generators from the booking's kind and order-preparation state, runs them on the
 * computation scheduler and appends their rows to rowModels on the UI scheduler. The generators
 * share the booking, parentBooking, childBookings and isOrderTrackerExpanded fields and reuse the
 * injected row view models. setup must run before refresh, checkForUpdate or any rebuild, because
 * those read bookingId, booking and bookingInfo.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.BookingCollectionService
import nz.co.garlerex.android.movie.abc.appservice.BookingService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager
import nz.co.garlerex.android.movie.abc.feature.executor.RxExecutors
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.IBookingConfirmationButtonBarViewModel
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingConcession
import nz.co.garlerex.android.movie.abc.models.BookingPrepareStatus
import nz.co.garlerex.android.movie.abc.models.Seat
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine
import nz.co.garlerex.android.movie.abc.statemachine.State
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils.SeatUtils
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.utils.BookingUtils
import nz.co.garlerex.android.movie.abc.utils.FILTER_CONCESSION_COMPLETED
import nz.co.garlerex.android.movie.abc.utils.FILTER_CONCESSION_DELIVERY
import nz.co.garlerex.android.movie.abc.utils.FILTER_CONCESSION_PICKUP
import nz.co.garlerex.android.movie.abc.utils.FILTER_CONCESSION_WAITING
import nz.co.garlerex.android.movie.abc.utils.allocatedSeats
import nz.co.garlerex.android.movie.abc.utils.isPast
import nz.co.garlerex.android.movie.abc.utils.isUnallocatedSeatingBooking
import nz.co.garlerex.android.movie.abc.utils.onChanged
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.single.SingleDoFinally
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Row view models passed in through the constructor are single instances reused on every rebuild;
 * rows needed once per item are created from Injection.injector instead.
 */
class BookingConfirmationViewModel @Inject
constructor(override val startMyOrderViewModel: IBookingInfoStartMyOrderViewModel,
            override val menuBarViewModel: IBookingConfirmationButtonBarViewModel,
            private val prepareStatusViewModel: BookingPrepareStatusViewModel,
            val cinemaInformationViewModel: CinemaInformationViewModel,
            val pickupNumberViewModel: PickupViewModel,
            private val primaryInfoViewModel: PrimaryInfoViewModel,
            private val seatInformationViewModel: CinemaUnallocatedSeatsViewModel,
            val cinemaInformationCollapsedViewModel: CinemaInformationCollapsedViewModel,
            private val bookFeeViewModel: BookingFeeViewModel,
            private val ticketViewModel: TicketsViewModel,
            private val bookingTotalViewModel: BookingTotalViewModel,
            val simpleCinemaInformationViewModel: SimpleBookingCinemaInformationViewModel,
            private val inSeatDeliveryViewModel: InSeatDeliveryFeeViewModel,
            private val bookingService: BookingService,
            private val ticketingSettings: TicketingSettings,
            private val bookingCollectionService: BookingCollectionService,
            private val errorPresenter: IErrorPresenter,
            private val dialogManager: DialogManager,
            val appSettings: AppSettings,
            private val stringResources: StringResources,
            private val stateMachine: IStateMachine,
            private val executors: RxExecutors,
            val bookingsRepository: BookingsRepository,
            private val loyaltyService: LoyaltyService) : androidx.lifecycle.ViewModel(), IBookingConfirmationViewModel {

    // Used to pick this button's events out of the menu bar's activity stream and to look the
    // button up when mirroring its busy state.
    private val START_MY_ORDER_ID = IBookingConfirmationButtonBarViewModel.ButtonType.START_MY_ORDER.id

    // Holds the init subscriptions and the current refresh request; onCleared disposes them all
    // together.
    private val disposables = CompositeDisposable()

    // Written by setupViewModels, by the build in prepareRowModels, by two generators and by
    // checkForUpdate; buildConcessionList and groupConcession read it rather than taking a
    // parameter.
    lateinit var booking: Booking
    private lateinit var bookingInfo: BookingInfo
    private var parentBooking: Booking? = null
    private var childBookings: List<Booking>? = null
    // The row build in progress. It is disposed before each new build so that an older, slower
    // build cannot append rows after a newer one has cleared the list.
    private var prepareRowsDisposable: Disposable? = null
    // CompositeDisposable.remove also disposes, so removing this before a new refresh cancels the
    // previous request.
    private var refreshDisposable: Disposable? = null

    override val refreshing = ObservableBoolean(false)
    override val rowModels = ObservableArrayList<Any>()
    override val refreshedEvent = PublishSubject.create<Booking>()
    // A BehaviorSubject that starts at false, so each new subscriber gets the current updating
    // state at once.
    override val updatingEvent = BehaviorSubject.createDefault(false)

    // Subscriptions that generators make to events of the rows they return. The set is replaced on
    // each rebuild so that handlers from discarded rows stop firing.
    var childEventHandlers: CompositeDisposable? = null
    // The busy state last pushed to both start-my-order controls.
    // setStartMyOrderActivityInProgress compares against it, so repeated or echoed values change
    // nothing.
    private var startMyOrderActivityInProgress: Boolean = false
    private lateinit var bookingId: String

    // Connects the start-my-order view model with the menu bar so that success, failure and busy
    // state on one side update the other side and the error presenter.
    init {
        disposables.add(startMyOrderViewModel.actionSucceedEvent.subscribe(
                { menuBarViewModel.refresh() }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))

        // Copies the start-my-order busy flag to the matching menu bar button through the change
        // guard.
        startMyOrderViewModel.activityInProgress.onChanged {
            setStartMyOrderActivityInProgress(startMyOrderViewModel.activityInProgress.get())
        }

        // The failure payload from this view model is cast to String before it is shown.
        disposables.add(startMyOrderViewModel.actionFailedEvent.subscribe(
                { this.errorPresenter.showError(it as String) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))

        // Rebuilds the rows from the last stored bookingInfo. That field is lateinit, so this
        // event must not arrive before setupViewModels has run.
        disposables.add(startMyOrderViewModel.visibilityChangedEvent.subscribe(
                { prepareRowModels(bookingInfo) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))

        disposables.add(menuBarViewModel.startMyOrderSucceedEvent.subscribe(
                { startMyOrderViewModel.refresh(it) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))

        // The menu bar reports progress for all its buttons; only the start-my-order button is
        // mirrored back.
        disposables.add(menuBarViewModel.activityInProgressEvent.subscribe(
                { if (START_MY_ORDER_ID == it.buttonId) setStartMyOrderActivityInProgress(it.activityInProgress.get()) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))

        disposables.add(menuBarViewModel.actionFailedEvent.subscribe(
                { this.errorPresenter.showError(it) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))

        // Reloads through setup using the event's value as the booking id.
        disposables.add(menuBarViewModel.refreshRequiredEvent.subscribe(
                { setup(it) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))
    }

    // Generators like this one take a BookingInfo and return one row, a collection of rows, or
    // null for nothing; prepareRowModels flattens the results. This one adds the preparation
    // status row only while isOrderPreparing holds.
    private val prepareOrderTracking = { it: BookingInfo ->
        val booking = it.booking
        if (isOrderPreparing(booking)) {
            prepareStatusViewModel.apply { setup(booking) }
        } else null
    }

    // Adds a heading and one row per child booking, but only for a booking that is not
    // concession-only, outside the linked-booking detail state, and with at least one child.
    // Returning null rather than an empty list adds no rows.
    private val prepareLinkedConcession = { it: BookingInfo ->
        val booking = it.booking
        val result = mutableListOf<Any>()

        if (!booking.isConcessionOnly
                && stateMachine.getCurrentState() != State.LINKED_BOOKING_DETAIL
                && childBookings!!.isNotEmpty()) {
            BookingSectionHeadingRowViewModel().also { vm ->
                vm.title.set(stringResources.getString(R.string.booking_detail_linked_concession_title))
                vm.showDivider.set(false)
                vm.showTopDivider.set(true)
                result.add(vm)
            }
            childBookings!!.forEach { child ->
                result.add(Injection.injector.getInstance(LinkedConcessionBookingViewModel::class.java).also {
                    it.setup(child, booking)
                })
            }
        }

        if (result.isEmpty()) null else result
    }

    // Always contributes the primary info row, whatever the booking's state.
    private val preparePrimaryInfo = { it: BookingInfo ->
        primaryInfoViewModel.setup(it)
        primaryInfoViewModel
    }

    // Shown for unallocated seating and for refunded bookings alike.
    private val prepareUnallocatedSeats = { it: BookingInfo ->
        val booking = it.booking
        if (booking.isUnallocatedSeatingBooking() || booking.hasBeenRefunded) {
            seatInformationViewModel.apply { setup(booking) }
        } else null
    }

    // Picks the cinema card. A refunded booking gets none. A preparing order with the tracker
    // collapsed gets the collapsed card. A non-linked, delivery-only concession booking, or a
    // booking with allocated seats, gets the simple or the full card. Any other booking gets none.
    private val prepareCinemaInfo = { info: BookingInfo ->
        val booking = info.booking
        var result: Any? = null
        if (booking.hasBeenRefunded) {
            result = null
        } else if (isOrderPreparing(booking) && !isOrderTrackerExpanded) {
            result = cinemaInformationCollapsedViewModel.also {
                it.setup(booking)
                // The expand handler sets the flag before rebuilding, so the rebuild's
                // decideStatus picks the expanded layout. Keeping the handler in
                // childEventHandlers drops it on the next rebuild.
                childEventHandlers?.add(it.expandEvent.subscribe(
                        {
                            isOrderTrackerExpanded = true
                            prepareRowModels(info) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))
            }
        } else if ((!booking.isLinkedBooking && booking.isDeliveryOnlyConcessionBooking)
                || booking.allocatedSeats.isNotEmpty()) {
            // Counts seat groups across every line of every row, not rows. For example, two row
            // lines with one group each give 2 and the simple card; a single group gives 1 and the
            // full card.
            var numRows = 0
            for (list in SeatUtils.prepareRowLineMap(booking.getSession(null).seats).values) {
                val seatGroups = mutableListOf<Seat.Group>()
                for (seatline in list) {
                    seatGroups.addAll(seatline.seatGroups)
                }
                numRows += seatGroups.size
            }

            result = if (numRows > 1) {
                simpleCinemaInformationViewModel.also { it.setup(booking) }
            } else {
                cinemaInformationViewModel.also { it.setup(booking) }
            }
        }
        result
    }

    // Returns a heading row that carries the order comment as its detail; a null or blank comment
    // adds nothing.
    private val prepareConcessionComments = { it: BookingInfo ->
        val booking = it.booking
        if (!booking.orderComment.isNullOrBlank()) {
            BookingSectionHeadingRowViewModel().also {
                it.primaryDetail.set(booking.orderComment)
                it.showDivider.set(false)
            }
        } else {
            null
        }
    }

    // For a concession-only booking linked to a loaded parent, shows the parent ticket booking as
    // a row, except in the linked-booking detail state.
    private val prepareLinkedTicketModel = { it: BookingInfo ->
        val booking = it.booking
        if (booking.isConcessionOnly
                && booking.isLinkedBooking
                && parentBooking != null
                && stateMachine.getCurrentState() != State.LINKED_BOOKING_DETAIL) {
            Injection.injector.getInstance(LinkedTicketBookingViewModel::class.java).also {
                parentBooking?.let { parentBooking -> it.setup(parentBooking) }
            }
        } else {
            null
        }
    }


    // Only the first session is checked; the tickets row appears when that session has at least
    // one ticket.
    private val prepareTicketsModels = { it: BookingInfo ->
        val booking = it.booking
        val sessions = booking.sessions
        if (sessions != null
                && !sessions.isEmpty()
                && sessions[0] != null
                && sessions[0]!!.tickets != null
                && !sessions[0]!!.tickets.isEmpty()) {
            ticketViewModel.apply { setup(booking) }
        } else null
    }

    // Needs both a non-zero fee and a cinema. The generator lists also drop this generator when
    // the fee is folded into the ticket price.
    private val prepareBookingFee = { it: BookingInfo ->
        val booking = it.booking
        if (booking.bookingFeeCents != 0 && booking.cinema != null) {
            bookFeeViewModel.apply { setup(booking, ticketingSettings.applyBookingFeeToTicketPrice()) }
        } else null
    }

    // Returns nothing when start-my-order is disabled. Otherwise it subscribes to the pickup row's
    // visibility changes, which remove pickup rows straight from rowModels without a rebuild.
    private val preparePickupNumberModels = { it: BookingInfo ->
        booking = it.booking
        if (!this.appSettings.isStartMyOrderEnabled()) {
            null
        } else {
            var result: Any? = pickupNumberViewModel
            val nonNullChildEventHandlers = childEventHandlers
            if (nonNullChildEventHandlers != null) {
                // Once the pickup number is hidden, take its row out of the list
                nonNullChildEventHandlers.add(pickupNumberViewModel.visibilityChangedEvent.subscribe({
                    rowModels.removeAll { it is PickupViewModel }
                    result = null
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))
            }
            // Setup runs after subscribing, so a visibility change raised during setup is also
            // handled.
            pickupNumberViewModel.setup(booking)
            result
        }
    }

    // A heading with its title text hidden serves as a plain separator row.
    private val prepareSectionSeperator = { _: BookingInfo ->
        BookingSectionHeadingRowViewModel().also { it.showTitleText.set(false) }
    }

    // A preparing order groups concessions by waiting and completed; any other order groups them
    // by delivery and pickup.
    private val prepareConcessionModels = { it: BookingInfo ->
        booking = it.booking
        if (isOrderPreparing(booking)) {
            groupConcession(
                    Pair(stringResources.getString(R.string.booking_detail_concession_waiting), FILTER_CONCESSION_WAITING),
                    Pair(stringResources.getString(R.string.booking_detail_concession_completed), FILTER_CONCESSION_COMPLETED))
        } else {
            groupConcession(
                    Pair(stringResources.getString(R.string.concession_delivery_title_text), FILTER_CONCESSION_DELIVERY),
                    Pair(stringResources.getString(R.string.concession_pickup_title_text), FILTER_CONCESSION_PICKUP))
        }
    }

    // Always contributes the total row; the app settings decide whether loyalty points are shown.
    private val prepareBookingTotalModels = { it: BookingInfo ->
        bookingTotalViewModel.apply { setBooking(it.booking, appSettings.showBookingConfirmationLoyaltyPoints()) }
    }


    // For a title and filter pair, returns a heading followed by one row per group of equal
    // concessions, or an empty list when the filter matches none. For example, two popcorns with
    // the same item, comment, points cost, price and modifiers share one key and become a single
    // row set up with both.
    private fun buildConcessionList(y: Pair<String, (BookingConcession) -> Boolean>): List<Any> {
        return if (booking.concessions.filter(y.second).isNotEmpty()) {
            val concessionHeaderModel = BookingSectionHeadingRowViewModel().also {
                it.title.set(y.first)
                it.showDivider.set(false)
            }

            // Concessions with the same item, comment, price and modifiers are shown as one row
            val concessionViewModels = booking.concessions.filter(y.second)
                    .groupBy { c ->
                        val modifierString = c.modifiers.joinToString { "${it.modifierId}@${it.quantity}" }
                        // Smart modifier fields are joined without separators inside each entry;
                        // entries are comma-separated by joinToString.
                        val smartModifierString = c.smartModifiers.joinToString { "${it.id}${it.extra}${it.onSide}${it.remove}" }
                        "${c.itemId}|${c.comment}|${c.loyaltyPointsCost}|${c.priceInCents}|$modifierString|$smartModifierString"
                    }
                    .map { keyAndConcessions ->
                        Injection.injector.getInstance(IBookingDetailConcessionViewModel::class.java).also {
                            // Each group gets its own injected row, set up with the booking and
                            // every concession in that group.
                            it.setup(booking!!, keyAndConcessions.value)
                        }
                    }.toMutableList<Any>()

            listOf<Any>(concessionHeaderModel) + concessionViewModels
        } else listOf()
    }


    // Concession-only is checked first, so the tracker's expanded flag only affects bookings with
    // tickets.
    private fun decideStatus(booking: Booking): Int {
        if (booking.isConcessionOnly) {
            return if (isOrderPreparing(booking)) {
                CONCESSION_ONLY_WITH_ORDER_TRACK
            } else {
                CONCESSION_ONLY_WITHOUT_ORDER_TRACK
            }
        } else if (isOrderPreparing(booking)) {
            return if (isOrderTrackerExpanded) {
                BOOKING_WITH_ORDER_TRACK_EXPANDED
            } else {
                BOOKING_WITH_ORDER_TRACK_NOT_EXPANDED
            }
        } else {
            return BOOKING_WITHOUT_ORDER_TRACK
        }
    }

    // Order: first group, then the in-seat delivery fee row when there are fees and a cinema, then
    // a separator only when both groups have rows, then the second group. For example, delivery
    // items with no pickup items give the delivery rows and the fee row, with no separator.
    private fun groupConcession(y: Pair<String, (BookingConcession) -> Boolean>, y1: Pair<String, (BookingConcession) -> Boolean>): List<Any> {
        val modelsWithoutDivider = mutableListOf<Any>()
        val concession1 = buildConcessionList(y)
        val concession2 = buildConcessionList(y1)
        modelsWithoutDivider.addAll(concession1)
        if (booking!!.inSeatDeliveryFees.size != 0 && booking!!.cinema != null) {
            inSeatDeliveryViewModel.also { it.setup(booking) }.also { modelsWithoutDivider.add(it) }
        }

        if (concession1.isNotEmpty() && concession2.isNotEmpty()) modelsWithoutDivider.add(BookingSectionHeadingRowViewModel().apply { showTitleText.set(false) })
        modelsWithoutDivider.addAll(concession2)
        return modelsWithoutDivider
    }

    // A booking counts as collected once it is past; a linked booking uses its parent's time
    // instead of its own.
    private fun isCollected(booking: Booking): Boolean {
        // Use the parent booking's pickup/collection status when there is a parent booking
        return if (parentBooking != null) parentBooking!!.isPast() else booking.isPast()
    }

    // A null status counts as UNKNOWN. The order is not preparing when its status is unknown, not
    // started or cancelled, or when it is collected; otherwise it is preparing only if some
    // concession items are for delivery.
    internal fun isOrderPreparing(booking: Booking): Boolean {
        val skippingStatuses = listOf(BookingPrepareStatus.UNKNOWN, BookingPrepareStatus.NOT_STARTED, BookingPrepareStatus.CANCELLED)
        return if (skippingStatuses.contains(booking.prepareStatus ?: BookingPrepareStatus.UNKNOWN) || isCollected(booking)) {
            false
        } else booking.concessionItemsForDelivery.isNotEmpty()
    }

    // Cancels the previous build and its row handlers, then clears the list at once on the
    // caller's thread. The new rows are built on the computation scheduler and added on the UI
    // scheduler.
    internal fun prepareRowModels(info: BookingInfo) {
        prepareRowsDisposable?.dispose()

        childEventHandlers?.dispose()
        childEventHandlers = CompositeDisposable()

        rowModels.clear()

        info.booking.groupConcessions()
        with(SingleCreate<List<Any>> { emitter ->
            val result = mutableListOf<Any>()
            // The lock serialises generator runs from overlapping builds, since generators write
            // booking and set up the same shared row view models.
            synchronized(this@BookingConfirmationViewModel) {
                booking = info.booking
                viewModelGenerators().forEach { generator ->
                    val model = generator.invoke(info)
                    if (model is Collection<*>) {
                        result.addAll(model as Collection<Any>)
                    } else if (model != null) {
                        result.add(model)
                    }
                }
            }

            // Drop trailing section headings that only show a divider
            val trimmed = result.dropLastWhile { it is BookingSectionHeadingRowViewModel && it.showDivider.get() }
                    .toMutableList()

            // The separator and the total are always appended last, so even a booking with no
            // other rows shows both.
            trimmed.add(prepareSectionSeperator.invoke(info))
            trimmed.add(prepareBookingTotalModels.invoke(info))

            emitter.onSuccess(trimmed)
        }.subscribeOn(executors.computation).observeOn(executors.ui)) {
            // Stored so that the next rebuild or onCleared can cancel delivery of these rows.
            prepareRowsDisposable = ConsumerSingleObserver<List<Any>>({ rowModels.addAll(it) }, Functions.ON_ERROR_MISSING).also { subscribe(it) }
        }
    }

    // Pushes a busy state to the start-my-order view and the menu button only when it differs from
    // the last value recorded.
    private fun setStartMyOrderActivityInProgress(startMyOrderActivityInProgress: Boolean) {
        if (this.startMyOrderActivityInProgress != startMyOrderActivityInProgress) {
            startMyOrderViewModel.activityInProgress.set(startMyOrderActivityInProgress)
            menuBarViewModel.getButton(START_MY_ORDER_ID)?.activityInProgress?.set(startMyOrderActivityInProgress)
            this.startMyOrderActivityInProgress = startMyOrderActivityInProgress
        }
    }

    // Runs on the main thread for every booking that setup emits. It stores the fields the
    // generators read, sets up the header view models, rebuilds the rows and then announces the
    // booking.
    private fun setupViewModels(bookingInfo: BookingInfo) {
        this.bookingInfo = bookingInfo
        this.booking = bookingInfo.booking
        this.parentBooking = bookingInfo.parentBooking
        this.childBookings = bookingInfo.childBookings

        // With no parent loaded, the booking's link id is cleared before any view model sees the
        // booking.
        if (parentBooking == null) {
            booking.LinkedBookingId = null
        }

        startMyOrderViewModel.setup(booking)
        menuBarViewModel.setup(booking)

        prepareRowModels(bookingInfo)
        refreshedEvent.onNext(booking)
    }

    // Sorts the booking's concessions and its first session's tickets in place by description,
    // then returns the generators in display order for the current status.
    private fun viewModelGenerators(): List<(BookingInfo) -> Any?> {

        // Sort concessions and tickets by description so that equal items are listed together
        booking.concessions?.let {
            if (it.size > 1) {
                it.sortBy { it.description }
            }
        }


        booking.sessions.getOrNull(0)?.getTickets()?.let {
            if (it.size > 1) {
                it.sortBy { it.description }
            }
        }

        return when(decideStatus(booking)) {
            CONCESSION_ONLY_WITH_ORDER_TRACK -> listOf(
                    preparePickupNumberModels,
                    prepareOrderTracking,
                    prepareConcessionModels,
                    prepareConcessionComments,
                    preparePrimaryInfo,
                    prepareLinkedTicketModel
            )
            CONCESSION_ONLY_WITHOUT_ORDER_TRACK -> listOf(
                    preparePickupNumberModels,
                    prepareConcessionModels,
                    prepareConcessionComments,
                    preparePrimaryInfo,
                    prepareLinkedTicketModel
            )
            BOOKING_WITHOUT_ORDER_TRACK -> listOf(
                    preparePickupNumberModels,
                    prepareCinemaInfo,
                    prepareUnallocatedSeats,
                    prepareLinkedTicketModel,
                    prepareTicketsModels,
                    prepareBookingFee.takeIf { !ticketingSettings.applyBookingFeeToTicketPrice() },
                    prepareSectionSeperator,
                    prepareConcessionModels,
                    prepareConcessionComments,
                    prepareLinkedConcession
            ).filterNotNull()
            BOOKING_WITH_ORDER_TRACK_EXPANDED -> listOf(
                    preparePickupNumberModels,
                    prepareCinemaInfo,
                    prepareUnallocatedSeats,
                    prepareLinkedTicketModel,
                    prepareTicketsModels,
                    prepareBookingFee.takeIf { !ticketingSettings.applyBookingFeeToTicketPrice() },
                    prepareSectionSeperator,
                    prepareOrderTracking,
                    prepareConcessionModels,
                    prepareConcessionComments,
                    prepareLinkedConcession
            ).filterNotNull()
            // The collapsed layout leaves out the pickup number, the seats, the tickets, the fee
            // and the separator; expanding the tracker switches to the full list.
            BOOKING_WITH_ORDER_TRACK_NOT_EXPANDED -> listOf(
                    prepareCinemaInfo,
                    prepareOrderTracking,
                    prepareLinkedTicketModel,
                    prepareConcessionModels,
                    prepareConcessionComments,
                    prepareLinkedConcession
            )
            else -> throw IllegalArgumentException("Unsupported type found")
        }
    }

    // Replaces booking with the local stored copy for bookingId, which setup must have set. The
    // menu bar stays hidden and the updating flag stays true until the callback passed to always
    // restores them.
    override fun checkForUpdate() {
        updatingEvent.onNext(true)
        menuBarViewModel.visible.set(false)
        booking = bookingsRepository.getLocalBooking(bookingId)

        BookingUtils.updateIfNeed(booking, bookingsRepository, ticketingSettings, loyaltyService).always { _, _, _ ->
            updatingEvent.onNext(false)
            menuBarViewModel.visible.set(true)
        }
    }

    override val shouldShowLinkedPurchases: Boolean
        get() = throw NotImplementedError("An operation is not implemented: not implemented")

    override fun isLinkedBooking() = booking.isLinkedBooking

    // Set by the collapsed card's expand event and reset by every refresh.
    private var isOrderTrackerExpanded = false
    // Does nothing until a booking has been loaded. Otherwise it cancels any earlier refresh,
    // collapses the tracker and requests the booking again; the fetched value is not used here.
    override fun refresh() {
        if (!this::booking.isInitialized) {
            return
        }

        val loyaltyId = if (loyaltyService.isMemberLoggedIn()) loyaltyService.getLoyaltyMemberId() else null
        refreshDisposable?.let { disposables.remove(it) }
        isOrderTrackerExpanded = false
        updatingEvent.onNext(true)
        refreshing.set(true)
        menuBarViewModel.visible.set(false)
        // An empty cinema id is passed when the booking has no cinema; the request then leaves
        // CinemaId out.
        val singleBooking = SingleDoFinally(bookingsRepository.getSingleBooking(booking.vistaBookingId, booking.cinema?.id
                ?: "", false, loyaltyId)) {
            refreshing.set(false)
            updatingEvent.onNext(false)
            menuBarViewModel.visible.set(true)
        }
        // Errors show the contact-cinema message, except an authentication failure after
        // authentication, for which no message is shown.
        val disposable = ConsumerSingleObserver<Any>({ },
                { e ->
                    if ((e !is UserSessionManager.AuthenticationFailedAfterAuthenticationError)) errorPresenter.showError(R.string.list_empty_problem_contact_cinema)
                })
        singleBooking.subscribe(disposable)
        disposables.add(disposable)
        refreshDisposable = disposable
    }

    // Cancels a pending row build, the row event handlers and every subscription held here. The
    // Disposable returned by setup belongs to its caller.
    override fun onCleared() {
        prepareRowsDisposable?.dispose()
        childEventHandlers?.dispose()
        disposables.dispose()
        super.onCleared()
    }

    // Emits the first loaded booking and then each update. switchMap drops a parent or child
    // lookup that is still running when a newer booking arrives. A failed child lookup ends the
    // stream with the error message, while a failed parent lookup does not. The caller owns the
    // returned Disposable.
    override fun setup(bookingId: String): Disposable {
        this.bookingId = bookingId
        val loyaltyId = if (loyaltyService.isMemberLoggedIn()) loyaltyService.getLoyaltyMemberId() else null
        return bookingsRepository.getBooking(bookingId, loyaltyId)
                .toObservable()
                .mergeWith(bookingsRepository.getBookingUpdates(bookingId) as Observable<Booking>)
                .switchMap { resultBooking: Booking ->
                    if (resultBooking.isLinkedBooking) {
                        // A linked booking loads its parent and gets no children. If the parent
                        // lookup fails, the error goes to Timber.e and the booking is shown without a
                        // parent.
                        (bookingsRepository.getParentBooking(bookingId, loyaltyId) as Single<Booking>).toObservable().map { parent: Booking ->
                            BookingInfo(resultBooking, parent, emptyList())
                        }.onErrorReturn { ex: Throwable ->
                            Timber.e(ex)
                            BookingInfo(resultBooking, null, ArrayList())
                        }
                    } else {
                        (bookingsRepository.getChildBookings(bookingId, loyaltyId) as Single<List<Booking>>).toObservable().map { linked: List<Booking> -> BookingInfo(resultBooking, null, linked) }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it: BookingInfo ->
                    setupViewModels(it)
                    // Reveals the menu bar and clears the busy flags that refresh or
                    // checkForUpdate may have left set.
                    menuBarViewModel.visible.set(true)
                    updatingEvent.onNext(false)
                    refreshing.set(false)
                },
                        {
                            Timber.e(it)
                            errorPresenter.showError(R.string.list_empty_problem_contact_cinema)
                        },
                        Functions.EMPTY_ACTION
                )
    }

    // Holds a parent only for a linked booking whose parent loaded, and children only for a
    // booking that is not linked.
    data class BookingInfo(val booking: Booking, val parentBooking: Booking?, val childBookings: List<Booking>?)

    // The layout codes that decideStatus returns and viewModelGenerators switches on; decideStatus
    // only ever returns these five values.
    companion object {

        private val CONCESSION_ONLY_WITH_ORDER_TRACK = 0
        private val CONCESSION_ONLY_WITHOUT_ORDER_TRACK = 1
        private val BOOKING_WITHOUT_ORDER_TRACK = 2
        private val BOOKING_WITH_ORDER_TRACK_EXPANDED = 3
        private val BOOKING_WITH_ORDER_TRACK_NOT_EXPANDED = 4
    }
}
