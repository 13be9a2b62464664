/*
 * Drives the ticket selection screen: it merges the ticket list, the current order, per-type
 * validation, film, cinema and voucher form state into one view result, and turns taps into order
 * changes, voucher checks, third-party card flows and navigation. Every UI-facing stream is a
 * subject that the screen subscribes to. Order changes go through the validation service and reach
 * the screen again through the order's selected-tickets stream. Refreshed validation results are
 * pushed back into the combined stream. Long-running calls are added to one disposable bag, which
 * is cleared when the view model is cleared.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

import androidx.lifecycle.ViewModel
import com.google.inject.Inject
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.analytics.trackTeaserTicketSignIn
import nz.co.garlerex.android.movie.abc.analytics.trackTicketsSignIn
import nz.co.garlerex.android.movie.abc.appservice.CinemaService
import nz.co.garlerex.android.movie.abc.appservice.ConcessionsService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.appservice.TicketingService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderStateService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VoucherSettings
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository
import nz.co.garlerex.android.movie.abc.feature.seatfirstflow.SeatFirstOrderService
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.CannotOrderDiscountException
import nz.co.garlerex.android.movie.abc.feature.ticketlist.OrderTimerUpdateType.RESUME
import nz.co.garlerex.android.movie.abc.feature.ticketlist.OrderTimerUpdateType.START
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketContinueButtonStatus.DISABLED
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketContinueButtonStatus.ENABLED
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketListPageStatus.ERROR
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketListPageStatus.SUCCESS
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketValidationResult.Invalid.DiscountLimitReached
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketValidationResult.Invalid.InsufficientPoints
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketValidationResult.Invalid.MaxCountForAreaCategory
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketValidationResult.Invalid.MaxCountForType
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketValidationResult.Invalid.MaxTotalCount
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketValidationResult.Invalid.NotAvailable
import nz.co.garlerex.android.movie.abc.feature.ticketlist.VoucherFocusRequest.VOUCHER
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyService
import nz.co.garlerex.android.movie.abc.feature.ticketlist.voucher.VoucherDuplicateException
import nz.co.garlerex.android.movie.abc.feature.ticketlist.voucher.VoucherGeneralException
import nz.co.garlerex.android.movie.abc.feature.ticketlist.voucher.VoucherMaxRedemptionsExceededException
import nz.co.garlerex.android.movie.abc.feature.ticketlist.voucher.VoucherNotValidException
import nz.co.garlerex.android.movie.abc.feature.ticketlist.voucher.VoucherPinIncorrectException
import nz.co.garlerex.android.movie.abc.feature.ticketlist.voucher.VoucherPinRequiredException
import nz.co.garlerex.android.movie.abc.feature.ticketlist.voucher.VoucherService
import nz.co.garlerex.android.movie.abc.feature.ticketlist.voucher.VoucherTicketData
import nz.co.garlerex.android.movie.abc.feature.ticketlist.voucher.VouchersDisallowedException
import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.utils.ResultData
import nz.co.garlerex.android.movie.abc.utils.ResultStateError
import nz.co.garlerex.android.movie.abc.utils.ResultStateIdle
import nz.co.garlerex.android.movie.abc.utils.ResultStateLoading
import nz.co.garlerex.android.movie.abc.utils.ResultStateSuccess
import nz.co.garlerex.android.movie.abc.utils.totalNumberOfSelectedTickets
import nz.co.garlerex.android.movie.abc.utils.removeTicketsWithBarcode
import nz.co.garlerex.android.movie.abc.utils.exhaustive
import nz.co.garlerex.android.movie.mobileApi.models.GeneralConnectionError
import timber.log.Timber

/**
 * Screen logic for choosing tickets. It supports two ordering modes, seat-first and normal, and
 * reads `orderState.isSeatFirstOrdering` at each use to pick between them.
 */
class TicketListViewModelImpl @Inject constructor(
    override val analyticsService: IAnalyticsService,
    private val ticketTypeService: TicketTypeService,
    private val orderState: OrderState,
    private val stringResources: StringResources,
    private val loyaltyService: LoyaltyService,
    private val ticketValidationService: TicketValidationService,
    private val ticketingService: TicketingService,
    private val thirdPartyService: ThirdPartyService,
    private val voucherSettings: VoucherSettings,
    private val paymentSettings: PaymentSettings,
    private val voucherService: VoucherService,
    private val loyaltySettings: LoyaltySettings,
    private val seatFirstOrderService: SeatFirstOrderService,
    private val orderStateService: OrderStateService,
    private val ticketListViewDataBuilder: TicketListViewDataBuilder,
    private val concessionsService: ConcessionsService,
    cinemaService: CinemaService,
    filmRepository: FilmRepository
) : ViewModel(),
    TicketListViewModel {

    /**
     * Holds every subscription started by the voucher, third-party and next calls so that
     * `onCleared` can dispose them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Fires after each recalculation of validation results, so the screen knows to refresh totals.
     * It carries no data.
     */
    override val updateTotal: PublishSubject<Unit> = PublishSubject.create()
    override val navigation: PublishSubject<TicketListDestination> = PublishSubject.create()
    /**
     * Starts as DISABLED, so the continue button stays off until the first selected-tickets
     * emission decides its state.
     */
    override val nextButtonStatus: BehaviorSubject<TicketContinueButtonStatus> =
        BehaviorSubject.createDefault(DISABLED)
    /**
     * Recomputed on every button status change. The login button is hidden while the continue
     * action is loading. Otherwise it is shown only when loyalty is enabled and no member is
     * logged in at that moment.
     */
    override val loginButtonVisibility: Observable<Boolean> = nextButtonStatus.map {
        when (it) {
            TicketContinueButtonStatus.LOADING -> false
            DISABLED, ENABLED -> loyaltySettings.loyaltyEnabled && !loyaltyService.isMemberLoggedIn
        }
    }
    override val errors: PublishSubject<String> = PublishSubject.create()
    /**
     * Fixed once at construction. Seat-first orders start the timer, and all other orders resume
     * it.
     */
    override val orderTimerUpdateType = if (orderState.isSeatFirstOrdering) START else RESUME
    /**
     * Loading flag for the limitless third-party flow and for explicit `showLoading`/`hideLoading`
     * calls. It starts as false.
     */
    override val loading: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Latest validation result for each ticket, keyed by a string. It starts empty so that
     * `combineLatest` has a value before the first recalculation.
     */
    private val ticketValidationResultsSubject =
        BehaviorSubject.createDefault(emptyMap<String, TicketValidationResult>())
    /**
     * Voucher form state. Judging by `requestVoucher`, the arguments are barcode, pin, a
     * request-in-progress flag and a focus request. The default is an empty form with no request
     * running and no focus.
     */
    private val voucherFormDataSubject = BehaviorSubject.createDefault(VoucherFormData("", null, false, null))
    /**
     * Cached resolved ticket types from the latest successful list emission. `updateTicketListUi`
     * reuses this cache both from the mapper and after voucher redemption.
     */
    private var ticketTypes = emptyList<TicketType>()
    /**
     * A type's own limit is left out: its message needs the ticket's name, which a tap on a
     * stepper does not pass on.
     */
    private val validationErrorsToShow = listOf<TicketValidationResult.Invalid>(
        MaxTotalCount.INSTANCE,
        DiscountLimitReached.INSTANCE,
        InsufficientPoints.INSTANCE,
        NotAvailable.INSTANCE,
        MaxCountForAreaCategory.INSTANCE
    )
    /**
     * Set by `requestLogin` for a non-third-party ticket. It is consumed once, after login, when
     * the ticket list next arrives with types resolved.
     */
    private var preLoginTicketTypeToIncrement: TicketType? = null
    /**
     * Login state captured at construction. `initialise` compares against it to detect that a
     * member signed in while this screen was away.
     */
    private var isLoggedIn = loyaltyService.isMemberLoggedIn
    /**
     * Single stream of view results. It is assembled in `init` because it depends on observables
     * that are built there.
     */
    override val ticketData: Observable<TicketListViewResult>

    init {
        // Side effect on each list emission. It resolves every list item to a full ticket type,
        // and items that don't resolve are dropped. Non-success emissions with null data leave the
        // cache as it was.
        val ticketTypesObservable = ticketTypeService.getTicketList().doOnNext {
            val ticketListItems = it.data ?: return@doOnNext
            ticketTypes = ticketListItems.mapNotNull { ticketListItem ->
                ticketTypeService.getTicketTypeById(
                    ticketListItem.ticketTypeCode,
                    ticketListItem.loyaltyRecognitionId,
                    ticketListItem.discount?.code
                )
            }
            // Replays the tap that triggered login. This runs only once a member is logged in and
            // the list has at least one resolved type. The pending type is then cleared, so a
            // later list emission does not add a second ticket.
            val preLoginTicketTypeCode = preLoginTicketTypeToIncrement?.ticketTypeCode
            if (!preLoginTicketTypeCode.isNullOrEmpty() && ticketTypes.any() && loyaltyService.isMemberLoggedIn) {
                preLoginTicketTypeToIncrement?.let { ticketData ->
                    addTicketToOrder(
                        ticketData.ticketTypeCode,
                        ticketData.loyaltyRecognitionId,
                        null
                    )
                }
                preLoginTicketTypeToIncrement = null
            }
        }

        // Keeps the continue button in step with the order on every selection change.
        val selectedTicketsObservable = orderState.selectedTicketsObservable.doOnNext {
            if (orderState.isSeatFirstOrdering) {
                // In seat-first mode, the ticket count must equal the seat count. For example, 2
                // seats with 2 tickets enables the button, and 2 seats with 1 ticket disables it.
                // A missing seat list counts as 0 seats.
                if (orderState.totalNumberOfSelectedTickets() ==
                    orderState.selectedSeats.selectedSeats?.size ?: 0
                ) {
                    nextButtonStatus.onNext(ENABLED)
                } else {
                    nextButtonStatus.onNext(DISABLED)
                }
            } else if (it.any()) {
                nextButtonStatus.onNext(ENABLED)
            } else {
                nextButtonStatus.onNext(DISABLED)
            }
        }

        // This mapper itself pushes into `ticketValidationResultsSubject` through
        // `updateTicketListUi`. `distinctUntilChanged` stops an unchanged map from re-triggering
        // `combineLatest` in an endless loop.
        val ticketValidationResults = ticketValidationResultsSubject.distinctUntilChanged()
        val film = filmRepository.getFilmById(orderState.filmId).toObservable()
        val cinema = cinemaService.getCinemaForId(orderState.cinemaId).toObservable()
        // Emits nothing until all six sources have produced a value. After that, any one of them
        // changing re-runs the mapper with the latest of the others.
        ticketData = Observable.combineLatest(
            selectedTicketsObservable,
            ticketTypesObservable,
            ticketValidationResults,
            film,
            cinema,
            voucherFormDataSubject,
            ::applyViewResultMapper
        ).startWith(
            TicketListViewResult(
                TicketListPageStatus.LOADING
            )
        ).onErrorReturn {
            // Any upstream error becomes an ERROR result with no view data, and the stream then
            // completes.
            TicketListViewResult(ERROR)
        }
    }

    /**
     * Maps the list's result state to a page status. Only a success that carries data builds full
     * view data. A success with null data is treated like an error.
     */
    private fun applyViewResultMapper(
        selectedTickets: List<Ticket>,
        ticketListResult: ResultData<List<NewTicketType>>,
        ticketValidationResults: Map<String, TicketValidationResult>?,
        filmResult: Film?,
        cinemaResult: Cinema?,
        voucherFormData: VoucherFormData?
    ): TicketListViewResult {
        // Destructures the ticket list result into its state and its data.
        val (state, ticketList) = ticketListResult
        return when (state) {
            ResultStateSuccess -> {
                // Recomputes validation for the cached types on every success. This keeps stepper
                // limits current after selection changes, and it also fires `updateTotal`.
                updateTicketListUi(ticketTypes)
                ticketList?.let {
                    // Here the film, cinema, validation map and voucher form data must all be
                    // non-null.
                    val ticketData = ticketListViewDataBuilder.createTicketViewData(
                        selectedTickets,
                        it,
                        ticketValidationResults!!,
                        filmResult!!,
                        cinemaResult!!,
                        voucherFormData!!
                    )
                    TicketListViewResult(SUCCESS, ticketData)
                } ?: kotlin.run {
                    // The error view still needs the film, so `filmResult` must be non-null on
                    // this path too.
                    val errorData = ticketListViewDataBuilder.createErrorViewData(filmResult!!)
                    TicketListViewResult(ERROR, errorData)
                }
            }
            is ResultStateError -> {
                val errorData = ticketListViewDataBuilder.createErrorViewData(filmResult!!)
                TicketListViewResult(ERROR, errorData)
            }
            // Idle is shown the same way as loading.
            ResultStateLoading, ResultStateIdle -> {
                TicketListViewResult(TicketListPageStatus.LOADING)
            }
        }
    }

    /**
     * Read from payment settings on each access, so nothing is cached here.
     */
    override val isBookingFeePerLineEnabled: Boolean
        get() = paymentSettings.showBookingFeePerTicketLineEnabled
    override val bookingFeePerLineFormat: String
        get() = paymentSettings.bookingFeePerLineFormat

    /**
     * Call whenever the screen is shown. It always refreshes the ticket list.
     */
    override fun initialise() {
        ticketTypeService.refresh()
        // A login that happened since construction invalidates the current selection. Tickets are
        // cleared and the voucher form is reset, and the flag is set so that this happens only
        // once.
        if (loyaltyService.isMemberLoggedIn && !isLoggedIn) {
            isLoggedIn = true
            orderState.clearTickets()
            voucherFormDataSubject.onNext(VoucherFormData("", null, false, null))
        }
    }

    override fun back() {
        // Leaving a normal order cancels it. A seat-first order is kept, because seats were chosen
        // before this screen.
        if (!orderState.isSeatFirstOrdering) {
            orderStateService.resetAndCancelOrder()
        }
    }

    override fun addTicket(ticketItem: TicketListItemTicket) {
        addTicketToOrder(
            ticketItem.ticketTypeCode,
            ticketItem.loyaltyRecognitionId,
            ticketItem.discountCode
        )
    }

    override fun removeTicket(ticketItem: TicketListItemTicket) {
        removeTicketFromOrder(
            ticketItem.ticketTypeCode,
            ticketItem.loyaltyRecognitionId,
            ticketItem.discountCode
        )
    }

    /**
     * A null ticket code means the general sign-in button was used. A code means a teaser ticket
     * asked for sign-in. In both cases the screen is sent to login.
     */
    override fun requestLogin(ticketTypeCode: String?, loyaltyRecognitionId: String?) {
        if (ticketTypeCode == null) {
            trackTicketsSignIn()
        } else {
            trackTeaserTicketSignIn()
            val ticketType =
                ticketTypeService.getTicketTypeById(
                    ticketTypeCode,
                    loyaltyRecognitionId
                )
            // The `== false` check needs a resolved, non-third-party type. An unknown type or a
            // third-party type is not queued for adding after login.
            if (ticketType?.isThirdPartyMemberTicket == false) {
                preLoginTicketTypeToIncrement = ticketType
            }
        }
        navigation.onNext(TicketListLoginDestination)
    }

    /**
     * Marks the form as busy with the entered values before the check starts, so the screen can
     * show progress.
     */
    override fun requestVoucher(barcode: String, pin: String?) {
        voucherFormDataSubject.onNext(VoucherFormData(barcode, pin, true, null))

        voucherService.validateVoucher(barcode, pin, orderState.isSeatFirstOrdering)
            .subscribe(
                { voucherTicketTypeCodes ->
                    val addVoucherSuccess = addVoucherToOrder(voucherTicketTypeCodes, barcode, pin)
                    // On a successful add, the form is emptied for the next voucher. If validation
                    // rejected the voucher, the entered code and pin are kept so the user can see
                    // what failed.
                    val voucherCodeToDisplay = if (addVoucherSuccess) "" else barcode
                    val voucherPinToDisplay = if (addVoucherSuccess) null else pin
                    voucherFormDataSubject.onNext(
                        VoucherFormData(
                            voucherCodeToDisplay,
                            voucherPinToDisplay,
                            false,
                            VOUCHER
                        )
                    )
                },
                { error ->
                    val errorMessage = when (error) {
                        is GeneralConnectionError -> stringResources.getString(R.string.list_empty_check_connection)
                        is VoucherNotValidException -> stringResources.getString(R.string.ticket_selection_voucher_invalid_message)
                        is VoucherPinRequiredException -> stringResources.getString(R.string.ticket_selection_voucher_missing_pin_message)
                        is VoucherPinIncorrectException -> stringResources.getString(R.string.ticket_selection_voucher_invalid_pin_message)
                        is VouchersDisallowedException -> stringResources.getString(R.string.ticket_selection_voucher_disallowed_message)
                        is VoucherDuplicateException -> stringResources.getString(R.string.ticket_selection_voucher_exists_message)
                        is VoucherMaxRedemptionsExceededException -> stringResources.getString(R.string.ticket_selection_voucher_already_redeemed)
                        is VoucherGeneralException -> stringResources.getString(R.string.ticket_selection_voucher_problem_message)
                        else -> stringResources.getString(R.string.message_generic_network_error)
                    }

                    // Pin-related failures move focus to the pin field. Every other failure
                    // focuses the barcode field.
                    val voucherFocusRequest = if (error is VoucherPinRequiredException ||
                        error is VoucherPinIncorrectException
                    ) {
                        VoucherFocusRequest.PIN
                    } else {
                        VoucherFocusRequest.BARCODE
                    }

                    // Entered values are kept and the busy flag is cleared before the message is
                    // sent.
                    voucherFormDataSubject.onNext(
                        VoucherFormData(
                            barcode,
                            pin,
                            false,
                            voucherFocusRequest
                        )
                    )
                    errors.onNext(errorMessage)
                }
            ).also(disposables::add)
    }

    /**
     * Mirrors typed input into the form state, with no busy flag and no focus request.
     */
    override fun updateVoucherBarcodeFromInput(barcode: String, pin: String) {
        voucherFormDataSubject.onNext(VoucherFormData(barcode, pin, false, null))
    }

    /**
     * Replaces the barcode but keeps whatever pin is already in the form.
     */
    override fun updateVoucherBarcodeFromScanner(barcode: String) {
        val voucherPin = voucherFormDataSubject.value?.pin
        voucherFormDataSubject.onNext(VoucherFormData(barcode, voucherPin, false, null))
        // With pins not required, a non-empty scan is submitted at once with no pin. Otherwise the
        // user must still enter the pin and submit.
        if (!voucherSettings.isVoucherPinRequired && barcode.isNotEmpty()) {
            requestVoucher(barcode, null)
        }
    }

    override fun scanBarcode() {
        navigation.onNext(TicketListBarcodeScannerDestination)
    }

    /**
     * Nothing is done on success. On failure, the error is logged and the connection message is
     * shown.
     */
    override fun removeVoucher(ticketId: String) {
        voucherService.removeVoucher(ticketId, orderState.isSeatFirstOrdering)
            .subscribe(
                { /* No need to handle a success case here.*/ },
                { error ->
                    Timber.d(error)
                    errors.onNext(stringResources.getString(R.string.list_empty_check_connection))
                }
            ).also(disposables::add)
    }

    /**
     * Checks a third-party ticket before any card flow. An unresolved type does nothing. Invalid
     * results outside `validationErrorsToShow` are dropped without a message.
     */
    override fun requestThirdPartyTicket(ticketItem: TicketListItemThirdPartyTicket) {
        val ticketType =
            ticketTypeService.getTicketTypeById(
                ticketItem.ticketTypeCode,
                ticketItem.loyaltyRecognitionId
            )
        // `getValidationResult` only checks here, and nothing is added to the order until a card
        // flow completes.
        if (ticketType != null) {
            val validation =
                ticketValidationService.getValidationResult(ticketType, orderState.isSeatFirstOrdering)
            if (validation is TicketValidationResult.Valid) {
                val cardNumber = loyaltyService.getCurrentLoyaltyMember()?.memberId
                // The limitless flow needs a subscription ticket and a non-empty member id.
                // Otherwise the saved-card or add-card screens are used.
                if (ticketType.isSubscriptionTicket &&
                    !cardNumber.isNullOrEmpty()
                ) {
                    getLimitlessTicket(ticketType, ticketItem, cardNumber)
                } else {
                    getNormalThirdPartyTicket(ticketType, ticketItem)
                }
            } else if (validation is TicketValidationResult.Invalid &&
                validationErrorsToShow.contains(validation)
            ) {
                showTicketValidationError(validation)
            }
        }
    }

    /**
     * Validates a subscription ticket against the member's card, stores the card, then adds the
     * ticket with the card number. Loading is shown from subscription until the chain ends.
     * Fetching saved cards only sequences the chain, because the result is not used.
     */
    private fun getLimitlessTicket(
        ticketType: TicketType,
        ticketItem: TicketListItemThirdPartyTicket,
        cardNumber: String
    ) = thirdPartyService.getSavedCardNumbers(ticketType.thirdPartyMembershipName)
        .flatMap {
            // Tickets of the requested type already in the order for this card, plus the one being added.
            val numProposedTickets = 1 +
                orderState.selectedTickets.count {
                    // Counts tickets of the same type and recognition id already tied to this
                    // card. For example, 2 such tickets give `numProposedTickets` of 3.
                    it.type.isTicketTypeSame(
                        ticketItem.ticketTypeCode,
                        ticketItem.loyaltyRecognitionId
                    ) &&
                        it.barcode == cardNumber
                }
            thirdPartyService.validateMemberTickets(ticketType, numProposedTickets, cardNumber)
        }
        .doOnSubscribe { loading.onNext(true) }
        .doFinally { clearLoadingAfterLimitless() }
        .flatMapCompletable { ticketValidationResponse ->
            if (!ticketType.thirdPartyMembershipName.isNullOrEmpty()) {
                thirdPartyService.storeCard(cardNumber, ticketType.thirdPartyMembershipName)
            } else {
                Completable.error(IllegalStateException())
            }
        }
        .subscribe(
            { ticketValidationService.addThirdPartyTicketToOrder(ticketType, cardNumber, orderState.isSeatFirstOrdering) },
            { error ->
                if (!error.message.isNullOrEmpty()) {
                    errors.onNext(error.message!!)
                } else {
                    errors.onNext(stringResources.getString(R.string.list_empty_check_connection))
                }
                Timber.d(error)
            }
        ).also(disposables::add)

    /**
     * Goes to the saved-card picker if any cards are stored for this membership, and otherwise to
     * the add-card screen. Errors are only logged, so the user gets no message.
     */
    private fun getNormalThirdPartyTicket(
        ticketType: TicketType,
        ticketItem: TicketListItemThirdPartyTicket
    ) = thirdPartyService.getSavedCardNumbers(ticketType.thirdPartyMembershipName)
        .subscribe(
            { cards ->
                if (cards.any()) {
                    navigation.onNext(
                        TicketListThirdPartySavedCardDestination(
                            ticketItem.ticketName,
                            ticketItem.ticketTypeCode,
                            ticketItem.loyaltyRecognitionId,
                            cards.map { ThirdPartySavedCardViewData("", it, false) }
                        )
                    )
                } else {
                    navigation.onNext(
                        TicketListThirdPartyAddCardDestination(
                            ticketItem.ticketName,
                            ticketItem.ticketTypeCode,
                            ticketItem.loyaltyRecognitionId
                        )
                    )
                }
            },
            { error ->
                Timber.d(error)
            }
        ).also(disposables::add)

    /**
     * Does nothing for an unknown code. Otherwise it opens the friend subscription card screen
     * with every card matching the type's subscription ids.
     */
    override fun requestSubscriptionTicket(ticketItem: TicketListItemSubscriptionTicket) {
        ticketTypeService.getTicketTypeById(ticketItem.ticketTypeCode)?.let { ticketType ->
            val cards = thirdPartyService.getAllSubscriptionCards(ticketType.subscriptionIds)
            navigation.onNext(
                TicketListFriendSubscriptionSavedCardDestination(
                    ticketItem.ticketName,
                    ticketItem.ticketTypeCode,
                    cards
                )
            )
        }
    }

    override fun removeThirdPartyTicket(ticketItem: TicketListItemThirdPartyTicket) {
        // Third-party tickets are removed without a discount code.
        removeTicketFromOrder(ticketItem.ticketTypeCode, ticketItem.loyaltyRecognitionId, null)
    }

    override fun removeSubscriptionTicket(cardNumber: String) {
        // Removes tickets from the order whose barcode is this card number.
        orderState.removeTicketsWithBarcode(cardNumber, 1)
    }

    /**
     * In seat-first mode, concessions are sent first and then the tickets are set. Otherwise the
     * tickets are added to the ticketing order.
     */
    override fun next() {
        // The selected tickets for the seat-first path are read when `next` is called, not when
        // the call completes.
        val nextProcess = if (orderState.isSeatFirstOrdering) {
            concessionsService.sendConcessions(false)
                .andThen(seatFirstOrderService.setTickets(orderState.selectedTickets))
        } else {
            ticketingService.addTickets()
        }

        // LOADING also hides the login button through `loginButtonVisibility`.
        nextButtonStatus.onNext(TicketContinueButtonStatus.LOADING)

        nextProcess
            .doAfterTerminate { enableNextButton() }
            .subscribe(
                {
                    navigation.onNext(TicketListContinueDestination)
                },
                {
                    Timber.d(it)
                    // Discount failures get their own message. Other errors show their message, or
                    // a generic save-failed message when they have none.
                    when (it) {
                        is CannotOrderDiscountException ->
                            errors.onNext(stringResources.getString(R.string.ticket_discount_apply_failed_message))

                        else ->
                            if (!it.message.isNullOrEmpty()) {
                                errors.onNext(
                                    it.message ?: throw IllegalArgumentException(
                                        "Required value was null."
                                    )
                                )
                            } else {
                                errors.onNext(stringResources.getString(R.string.ticket_selection_error_saving_tickets))
                            }
                    }
                }
            ).also(disposables::add)
    }

    override fun showLoading() = loading.onNext(true)

    override fun hideLoading() = loading.onNext(false)

    /**
     * Disposes every subscription added through `disposables`. Results that arrive after this are
     * not delivered to the handlers here.
     */
    public override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * An unknown type is ignored. Otherwise removal goes through the validation service, which
     * changes the order.
     */
    private fun removeTicketFromOrder(
        ticketTypeCode: String,
        loyaltyRecognitionId: String?,
        discountCode: String?
    ) = ticketTypeService.getTicketTypeById(
        ticketTypeCode,
        loyaltyRecognitionId,
        discountCode
    )?.let {
        ticketValidationService.removeTicketFromOrder(it)
    }

    /**
     * Adds the ticket through the validation service and surfaces only the errors listed in
     * `validationErrorsToShow`. An unknown type does nothing.
     */
    private fun addTicketToOrder(
        ticketTypeCode: String,
        loyaltyRecognitionId: String?,
        discountCode: String?
    ) = ticketTypeService.getTicketTypeById(
        ticketTypeCode,
        loyaltyRecognitionId,
        discountCode
    )?.let {
        val validation =
            ticketValidationService.addTicketToOrder(it, orderState.isSeatFirstOrdering)
        if (validation is TicketValidationResult.Invalid &&
            validationErrorsToShow.contains(validation)
        ) {
            showTicketValidationError(validation)
        }
    }

    /**
     * Returns true unless validation rejected the voucher tickets. Voucher entries whose type code
     * doesn't resolve are dropped before validation.
     */
    private fun addVoucherToOrder(
        ticketTypesWithIds: List<VoucherTicketData>,
        voucherCode: String,
        voucherPin: String?
    ): Boolean {
        val invalidResult =
            ticketValidationService.addVoucherTicketToOrder(
                ticketTypesWithIds.mapNotNull {
                    ticketTypeService.getTicketTypeById(it.ticketTypeCode)?.let { ticketType ->
                        ticketType to it.ticketId
                    }
                },
                voucherCode,
                voucherPin,
                orderState.isSeatFirstOrdering
            )

        // Here any invalid result is shown, not only the listed ones.
        if (invalidResult is TicketValidationResult.Invalid) {
            showTicketValidationError(invalidResult)
        }

        // Recomputes limits with the cached types, so steppers reflect the voucher tickets just
        // added.
        updateTicketListUi(ticketTypes)

        return invalidResult !is TicketValidationResult.Invalid
    }

    /**
     * Turns a validation failure into a user message on `errors`. Every caller here leaves
     * `ticket` null, so MaxCountForType produces no message from these calls.
     */
    private fun showTicketValidationError(
        validation: TicketValidationResult.Invalid,
        ticket: TicketListItemTicket? = null
    ) {
        when (validation) {
            is MaxTotalCount -> {
                errors.onNext(stringResources.getString(R.string.ticket_selection_maximum_reached))
            }
            is MaxCountForType -> {
                ticket?.let {
                    errors.onNext(stringResources.getString(R.string.ticket_selection_maximum_of_type_reached, it.ticketName))
                }
            }
            is DiscountLimitReached -> {
                errors.onNext(stringResources.getString(R.string.ticket_limit_reached))
            }
            is InsufficientPoints -> {
                errors.onNext(stringResources.getString(R.string.ticket_selection_not_enough_loyalty_points))
            }
            is NotAvailable -> {
                errors.onNext(stringResources.getString(R.string.ticket_selection_not_available))
            }
            is MaxCountForAreaCategory -> {
                errors.onNext(stringResources.getString(R.string.ticket_selection_voucher_max_area_category))
            }
            else -> Unit
        }.exhaustive
    }

    /**
     * Gets per-type validation results for the current order mode and publishes them to the
     * combined stream. It then signals that totals changed.
     */
    private fun updateTicketListUi(ticketTypes: List<TicketType>) {
        val ticketValidationResults =
            ticketValidationService.getValidationResultsForTicketTypes(
                ticketTypes,
                orderState.isSeatFirstOrdering
            )

        ticketValidationResultsSubject.onNext(
            ticketValidationResults
        )
        updateTotal.onNext(Unit)
    }

    /**
     * Clears the loading flag set at the start of the limitless flow.
     */
    private fun clearLoadingAfterLimitless() = loading.onNext(false)

    /**
     * Used after `next` finishes, whether it succeeded or failed.
     */
    private fun enableNextButton() = nextButtonStatus.onNext(ENABLED)
}
