/*
 * Loads a booking with its child bookings, fills the observable fields of a refund screen, offers
 * at most one refund method and submits the refund. The integer formState drives the screen:
 * configure sets 3 while loading, validate then sets 2 when there is no refund method or 1 while a
 * choice is awaited, selecting the method leads to 1 or 2 by its validity, and refund moves
 * through 4 to 5, or back to 2 on error. configure must finish before refund does anything,
 * because refund returns early while no booking is loaded. Two CompositeDisposables hold the
 * subscriptions for selection and validation, and each is disposed before it is replaced.
 */
package nz.co.garlerex.android.movie.abc.feature.refund

import androidx.databinding.ObservableArrayList
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.BookingService
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.BaseViewModel
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager
import nz.co.garlerex.android.movie.abc.feature.dialog.show
import nz.co.garlerex.android.movie.abc.feature.executor.RxExecutors
import nz.co.garlerex.android.movie.abc.feature.loyalty.NumberFormatHelper
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IGiftCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ISavedCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter
import nz.co.garlerex.android.movie.abc.formatting.TicketDisplayFormatting
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.WalletCard
import nz.co.garlerex.android.movie.abc.observables.ObservableField
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import kotlin.math.max

class RefundViewModelImpl @Inject constructor(
        private val executors: RxExecutors,
        private val bookingService: BookingService,
        private val stringResources: StringResources,
        private val numberFormatHelper: NumberFormatHelper,
        private val currencyDisplayFormatting: CurrencyDisplayFormatter,
        private val dialogManager: DialogManager,
        private val dateFormatProvider: IDateFormatProvider,
        private val bookingsRepository: BookingsRepository,
        private val loyaltyService: LoyaltyService
) : BaseViewModel(), RefundViewModel {

    /**
     * Set only by configure(BookingInfo); while null, refund does nothing and the prepare methods
     * clear their fields or leave them as they are.
     */
    private var booking: Booking? = null
    private var linkedBookings: List<Booking>? = null

    /**
     * Holds the subscription to the selected option's validity stream, so only the latest
     * selection can change formState.
     */
    private var validationHandlers: CompositeDisposable? = null
    private var selectionEventHandlers: CompositeDisposable? = null

    /**
     * The setter is private and notifies bindings on every assignment, including when the value
     * does not change.
     */
    override var formState = 1
        private set(value) {
            field = value
            notifyPropertyChanged(20)
        }

    override val title = ObservableField<String>()
    override val subTitle = ObservableField<String>()
    override val items = ObservableField<String>()
    /**
     * With 8 display rows, expandableCount becomes 8 - 5 = 3; with 3 rows it becomes max(0, -2) =
     * 0.
     */
    override val collapsedCount = 5
    override val expandableCount = ObservableField(0)
    override val description = ObservableField<String>()
    override val refundMethods: ObservableArrayList<IPaymentOptionViewModel> = ObservableArrayList()
    override val totalPointsToRefund = ObservableField<String>()
    override val totalAmountToRefund = ObservableField<String>()
    override val totalDescription = ObservableField<String>()

    private fun bindSelectedOptionValidation() {
        // Disposing first stops an earlier option's validity stream from still writing formState.
        validationHandlers?.dispose()
        validationHandlers = CompositeDisposable()
        getSelectedOption()?.let { selectedOption ->
            validationHandlers!!.add(selectedOption.paymentInfoIsValid.subscribe({ paymentInfoIsValid ->
                if (paymentInfoIsValid) {
                    formState = 2
                } else {
                    formState = 1
                }
            }))
            // The subscription is added before this call, so any validity value emitted during it
            // reaches the handler.
            selectedOption.validatePaymentInfo()
        }
    }

    private fun getSelectedOption(): IPaymentOptionViewModel? {
        // Returns null when the list is empty (a free booking) or when nothing has been selected
        // yet.
        return refundMethods.firstOrNull { it.optionIsSelected.get() }
    }

    override fun configure(bookingId: String) {
        // Loading state; a load failure calls handleRefundError with 1, not the default 2.
        formState = 3
        // The member id is sent only for a logged-in member; otherwise null is passed to both
        // repository calls.
        val memberId: String? = if (loyaltyService.isMemberLoggedIn()) loyaltyService.getLoyaltyMemberId() else null
        // zip emits only once both the booking and its children arrive; an error in either one
        // goes to handleRefundError.
        Single.zip(
                bookingsRepository.getBooking(bookingId, memberId).subscribeOn(executors.io),
                bookingsRepository.getChildBookings(bookingId, memberId))
                { b: Booking, cb: List<Booking> -> BookingInfo(b, cb) }
                .subscribeOn(executors.io)
                .observeOn(executors.ui)
                .flatMapCompletable {
                    // Runs after observeOn(ui), so every observable field is written on the ui
                    // executor.
                    configure(it)
                }.doOnComplete {
                    // Must run after configure completes, because it reads the refundMethods list
                    // that configure fills.
                    validate()
                }.subscribeBy({ e -> handleRefundError(e, 1) }, {})
    }

    override fun refund() {
        val booking = this.booking ?: return
        val selectedOption = getSelectedOption()

        // A free booking has no refund method, so no option can be selected for it.
        if (selectedOption == null && isNotFreeBooking()) return

        // In-flight state; success sets 5, and an error returns the state to 2 through
        // handleRefundError.
        formState = 4
        // A card number is passed only for a gift card option; for the loyalty and saved card
        // options, and for a free booking, it is null.
        val cardNumber = (selectedOption as? IGiftCardPaymentOptionViewModel)?.cardNumber?.get() as String?
        bookingService.refund(booking, cardNumber)
                .subscribeOn(executors.io)
                .observeOn(executors.ui)
                .subscribeBy({ e -> handleRefundError(e) },
                { formState = 5 })
    }

    private fun handleRefundError(e: Throwable, stateAfter: Int = 2) {
        // formState returns to 2 so the refund can be attempted again after the alert (a failed
        // load passes 1). The server message is used when present, otherwise a generic network
        // error.
        formState = stateAfter
        dialogManager
                .showAlertDialog(stringResources.getString(R.string.general_error_title),
                        e.message
                                ?: stringResources.getString(R.string.message_generic_network_error),
                        stringResources.getString(R.string.general_ok)).show()
    }

    private fun configure(bookingInfo: BookingInfo): Completable {

        // booking and linkedBookings are assigned first because every prepare step reads them;
        // prepareRefundMethod relies on booking through isNotFreeBooking.
        return Completable.create {
            booking = bookingInfo.booking
            linkedBookings = bookingInfo.children

            prepareTitle()

            prepareItems()

            prepareDescription()

            prepareRefundMethod()

            prepareTotal()

            it.onComplete()
        }
    }

    private fun isNotFreeBooking(): Boolean {
        // Example: total 2500 cents with a fee of 150 gives 2350, which is above 0, so the booking
        // is not free; total 150 with fee 150 gives 0, and a null booking also gives 0, so both
        // count as free.
        val totalValueCentsMinusPromos = booking?.let { it.totalPurchaseValueCents - it.bookingFeeCents } ?: 0
        return totalValueCentsMinusPromos > 0
    }

    private fun prepareDescription() {
        // The linked-booking message takes priority over the children message; with neither, the
        // description is set to an empty string.
        if (booking?.isLinkedBooking() == true) {
            description.set(stringResources.getString(R.string.refund_message_booking_has_parent))
        } else {
            if (linkedBookings?.isNotEmpty() == true) {
                description.set(stringResources.getString(R.string.refund_message_booking_has_children))
            } else {
                description.set("")
            }
        }
    }

    private fun prepareItems() {
        val displayTicketList = ArrayList<String>()
        // Only the tickets of the first session are listed.
        booking?.sessions?.firstOrNull()?.tickets?.let { tickets ->
            displayTicketList.addAll(TicketDisplayFormatting.getListForDisplay(stringResources, tickets))
        }
        booking?.concessions?.forEach {
            // Shows the quantity still held: 3 booked and 1 refunded gives 2.
            val concession = stringResources.getString(R.string.concessions_package_sub_description_format, it.quantityBooked - it.quantityRefunded, it.description)
            displayTicketList.add(concession)
        }
        // A tip adds one row, and any number of in-seat delivery fees adds one row.
        if ((booking?.bookingTip?.amountInCents ?: 0) > 0) {
            displayTicketList.add(stringResources.getString(R.string.food_and_drink_tip_amount_row_title))
        }
        if ((booking?.inSeatDeliveryFees?.size ?: 0) > 0) {
            displayTicketList.add(stringResources.getString(R.string.in_seat_delivery_fee_text))
        }

        items.set(displayTicketList.joinToString("\n"))
        expandableCount.set(max(0, displayTicketList.count() - collapsedCount))
    }

    private fun prepareRefundMethod() {
        selectionEventHandlers?.dispose()
        selectionEventHandlers = CompositeDisposable()

        // Cleared before rebuilding so that a repeated configure does not duplicate the option.
        refundMethods.clear()

        if (isNotFreeBooking()) {
            // Only the first payment's tender category decides the option: "LOYAL" or "LOYALTY"
            // gives the loyalty option, "SVS" a gift card option with no PIN required, and
            // anything else, including null, a saved card option built from that payment's masked
            // number, expiry and type.
            val tenderCategory = booking?.payments?.get(0)?.tenderCategory
            val refundMethod: IPaymentOptionViewModel = when (tenderCategory) {
                "LOYAL", "LOYALTY" -> Injection.getInjector().getInstance(ILoyaltyPaymentOptionViewModel::class.java)

                "SVS" -> {
                    val gcVm = Injection.getInjector().getInstance(IGiftCardPaymentOptionViewModel::class.java)
                    gcVm.setPinRequired(false)
                    gcVm
                }

                else -> {
                    val savedCardVm = Injection.getInjector().getInstance(ISavedCardPaymentOptionViewModel::class.java)
                    savedCardVm.configure(WalletCard(WalletCard.WalletCardType.SavedCreditCard, "",
                            booking?.payments?.get(0)?.maskedCardNumber,
                            booking?.payments?.get(0)?.cardExpiry(),
                            booking?.payments?.get(0)?.cardType))
                    savedCardVm
                }
            }

            // A select event marks the option selected, sets formState to 1 until its validity is
            // known, then subscribes to that validity.
            selectionEventHandlers!!.add(refundMethod.selectEvent
                    .subscribe {
                        it.optionIsSelected.set(true)
                        formState = 1
                        bindSelectedOptionValidation()
                    })
            refundMethods.add(refundMethod)
        }
    }

    private fun prepareTitle() {
        val localBooking = booking ?: return
        val firstCinemaSession = localBooking.sessions.firstOrNull()
        // A concession-only booking is titled with the food-and-drink string; otherwise the first
        // session's film title is used, and "Unknown" when there is none.
        title.set(if (localBooking.isConcessionOnly()) stringResources.getString(R.string.food_and_drink_order) else firstCinemaSession?.film?.title
                ?: "Unknown")

        // Builds "cinema, day": a session showtime is used first, then the delivery showtime; with
        // no cinema name and a showtime, the result starts with ", ".
        StringBuilder().run {
            append(localBooking.cinema?.name ?: "")
            (firstCinemaSession?.getShowtime() ?: localBooking.deliveryInfo?.showtime)?.let {
                append(", ")
                append(dateFormatProvider.EEEE_d_MMMM(it))
            }
            subTitle.set(toString())
        }
    }

    private fun prepareTotal() {
        if (booking == null) {
            totalPointsToRefund.set("")
            totalAmountToRefund.set("")
            totalDescription.set("")
        } else {
            val bookingFeeCents = booking!!.bookingFeeCents
            val totalPurchaseValueCents = booking!!.totalPurchaseValueCents
            val loyaltyPointsRedeemed = booking!!.loyaltyPointsRedeemed

            // The points string is shown only when more than 0 points were redeemed.
            totalPointsToRefund.set(if (loyaltyPointsRedeemed > 0.0) {
                stringResources.getString(R.string.ticket_points_format, numberFormatHelper.formatPointsValue(loyaltyPointsRedeemed))
            } else {
                ""
            })

            // The refundable amount excludes the booking fee: 2500 - 150 = 2350 cents, formatted
            // for the booking's cinema.
            totalAmountToRefund.set(currencyDisplayFormatting.formatCurrency(booking!!.cinema.id, (totalPurchaseValueCents - bookingFeeCents).toLong()))

            // A fee above 0 produces a note, with the formatted fee, that it is not refunded.
            totalDescription.set(if (bookingFeeCents > 0) {
                stringResources.getString(R.string.booking_fee_not_refundable, currencyDisplayFormatting.formatCurrency(booking!!.cinema.id, bookingFeeCents.toLong()))
            } else {
                   ""
            })

        }
    }

    private fun validate() {
        // An empty list means a free booking, which needs no method choice, so the form is ready
        // at once.
        if (refundMethods.isEmpty()) {
            formState = 2
        } else {
            formState = 1
        }
    }

    /**
     * Holds the paired result of the zip in configure(bookingId).
     */
    data class BookingInfo(val booking: Booking, val children: List<Booking>)
}
