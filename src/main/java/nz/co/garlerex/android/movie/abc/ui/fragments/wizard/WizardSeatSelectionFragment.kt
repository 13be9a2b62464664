/*
 * A booking-wizard step where the user picks seats on a seat map, and where the order either moves
 * straight on (food-and-drink flow) or first sends the seats to the server. onCreateView starts
 * loading the seat layout, and refreshSeatsUi hands it to a child SeatMapWidgetFragment. That
 * child reports each selection change back through onSeatSelectionChanged, which keeps the order
 * state and the Next button in step. onResume creates or rewires the child, records the seats
 * already in the order and asks the footer manager to show this fragment's footer, where
 * getFooterContent takes the Next button and starts the order timer. Every RxJava subscription
 * goes into one CompositeDisposable that onPause clears.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import nz.co.garlerex.android.framework.model.seating.Theatre
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.VistaApplication
import nz.co.garlerex.android.movie.abc.appservice.CinemaService
import nz.co.garlerex.android.movie.abc.appservice.ConcessionsService
import nz.co.garlerex.android.movie.abc.appservice.SeatMapRepository
import nz.co.garlerex.android.movie.abc.appservice.TicketingService
import nz.co.garlerex.android.movie.abc.databinding.FragmentWizardSeatSelectBinding
import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider
import nz.co.garlerex.android.movie.abc.dataprovider.data.SessionData
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SeatingSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionTabItemMapper
import nz.co.garlerex.android.movie.abc.feature.concessions.seat.SeatMapWidgetFragment
import nz.co.garlerex.android.movie.abc.feature.concessions.seat.SeatMapWidgetFragment.SeatSelectionChangedListener
import nz.co.garlerex.android.movie.abc.feature.concessions.seat.SeatMapWidgetFragment.SeatValidationHandler
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogInfo
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager
import nz.co.garlerex.android.movie.abc.feature.footer.IFooter
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterActivityManager
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter
import nz.co.garlerex.android.movie.abc.interfaces.StatefulProgressButton
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity
import nz.co.garlerex.android.movie.abc.statemachine.transitions.HasConcessions
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.ui.views.OrderTotalView
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import timber.log.Timber
import unnamed.SeatInfo
import unnamed.SeatingStatus

class WizardSeatSelectionFragment : VistaWizardFragment(), SeatSelectionChangedListener, StatefulProgressButton,
    IFooter {

    /**
     * Tag under which the child seat map is committed, so createComponents can find it again in
     * the child fragment manager after recreation.
     */
    private val TAG_SEATING_FRAGMENT = "tag_Seating_Fragment"

    @Inject
    private lateinit var mDataProvider : DataProvider

    @Inject
    private lateinit var mErrorPresenter : IErrorPresenter

    @Inject
    private lateinit var cinemaService : CinemaService

    @Inject
    private lateinit var navigationController : NavigationController

    @Inject
    private lateinit var footerActivityManager : IFooterActivityManager

    @Inject
    private lateinit var seatMapRepository : SeatMapRepository

    @Inject
    private lateinit var sessionData : SessionData

    @Inject
    private lateinit var seatingSettings : SeatingSettings

    @Inject
    private lateinit var paymentSettings : PaymentSettings

    @Inject
    private lateinit var ticketingService : TicketingService

    @Inject
    private lateinit var vistaApplication: VistaApplication

    @Inject
    private lateinit var concessionsService: ConcessionsService

    @Inject
    private lateinit var uiFlowSettings: UiFlowSettings

    @Inject
    private lateinit var concessionTabItemMapper: ConcessionTabItemMapper

    @Inject
    private lateinit var dialogManager : DialogManager

    /**
     * Spinner inside the footer layout; stays null until getFooterContent inflates the footer.
     */
    private var mNextButtonSpinner : ProgressBar? = null

    /**
     * Child seat map widget, created lazily by createComponents or refreshSeatsUi and then reused
     * while this fragment lives.
     */
    private var mSeatingFragment : SeatMapWidgetFragment? = null

    /**
     * Timer currently running for the order; it is cancelled before a new one starts and again in
     * onPause, so at most one runs from here.
     */
    private var orderTimeout: OrderTimeout? = null

    private var orderTimerHelper: OrderTimerViewHelper? = null

    /**
     * Footer container passed to onCreateFooter, emptied in onPause.
     */
    private var footer : ViewGroup ? = null

    private var dialog : Dialog? = null

    /**
     * Holds the seat load, seat upload, dialog and widget-event subscriptions; clear() in onPause
     * disposes them but leaves the container usable for onResume.
     */
    private val disposables = CompositeDisposable()

    /**
     * Seats already in the order when the fragment last resumed, compared with the final choice
     * when Next is pressed.
     */
    private var preselectedSeats : List<SeatInfo> = listOf()

    /**
     * Kept across recreation through onSaveInstanceState and onCreate under STATE_SEATS_ORDERED.
     */
    private var mSeatsAreOrdered : Boolean = false

    /**
     * Builds "continue" text, two spaces and the order total formatted for the order's cinema;
     * only the continue word is bold, because the span runs from 0 to its length.
     */
    private fun buildButtonText(): SpannableStringBuilder {
        val total = SpannableStringBuilder()

        val boldStyle = StyleSpan(Typeface.BOLD)

        val continueString = getString(R.string.general_continue)
        total.append(continueString)
            .append("  ")
            .append(CurrencyDisplayFormatter("", cinemaService).formatCurrency(
                orderState.cinemaId, orderState.orderTotalInCentsIncludingAllFees))
            .setSpan(boldStyle, 0, continueString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return total
    }

    /**
     * Tells whether the final selection differs from the preselection as a set of positions.
     * Different sizes return true at once; otherwise both lists are sorted with SeatInfo's own
     * ordering and compared pair by pair. For example, user [B2, A1] against preselected [A1, B2]
     * sorts to equal lists and returns false, and two empty lists also return false.
     */
    private fun haveSeatsChanged(userSelectedSeats : List<SeatInfo>, preselectedSeats : List<SeatInfo>) : Boolean {

        if (userSelectedSeats.size != preselectedSeats.size) {
            return true
        }

        // Compare the seats regardless of the order in which they were selected
        val sortedUserSelectedSeats = userSelectedSeats.sorted()
        val sortedPreselectedSeats = preselectedSeats.sorted()

        sortedUserSelectedSeats.forEachIndexed { index, seatInfo ->
            val preselectedSeat = sortedPreselectedSeats[index]
            // Only area, row and column decide equality; other SeatInfo fields are ignored.
            if(!(seatInfo.AreaNumber == preselectedSeat.AreaNumber &&
                seatInfo.RowIndex == preselectedSeat.RowIndex &&
                seatInfo.ColumnIndex == preselectedSeat.ColumnIndex)) {
                return true
            }
        }
        return false
    }

    override fun commitChanges() {
        // This is currently a no-op
    }

    override val button: Button
        get() = mNextButton

    /**
     * The layout is inflated without a parent. startTimer must run after mNextButton is assigned,
     * because it returns early while the button is null.
     */
    override fun getFooterContent(inflater : LayoutInflater): View {

        val result: View = inflater.inflate(R.layout.wizard_bottom_with_total, null)
        mNextButtonSpinner = result.findViewById(R.id.wizard_bottom_spinner)
        mNextButton = result.findViewById(R.id.wizard_bottom_next_button)

        setNextButtonEnabled()
        startTimer()

        return result
    }

    override val progressBar: ProgressBar?
        get() = mNextButtonSpinner

    /**
     * Loads the layout and renders it on the main thread, with the button spinner shown only for
     * the duration of the load. On failure it logs, shows a network error alert and goes back
     * whether the dialog succeeds or errors. Because the subscription sits in disposables, onPause
     * cancels a load still in flight.
     */
    private fun getSeatsForSession() {

        val flowableSession = refreshSeatsForSession()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProcessingView() }
            .doAfterTerminate { hideProcessingView() }
            .subscribe(
                { seatLayoutData -> refreshSeatsUi(seatLayoutData) },
                {
                    Timber.e(it)
                    dialogManager.showAlertDialog(null, getString(R.string.message_generic_network_error),
                        getString(R.string.general_ok), null)
                        .subscribe({ backAction() }, { backAction() })
                })

        disposables.add(flowableSession)
    }

    /**
     * In the food-and-drink flow the layout is fetched by cinema, indexing session and ticketing
     * session ids; otherwise the repository's seat data for the current order session is used.
     */
    private fun refreshSeatsForSession(): Single<Theatre> {
        return if (orderState.isFoodAndDrinkFlow) {
            seatMapRepository.getSeatLayout(orderState.cinemaId, orderState.indexingSessionId, orderState.ticketingSessionId)
        } else {
            seatMapRepository.orderSessionSeatData
        }
    }

    /**
     * Creates and attaches the child when needed, then sets the layout before setupSeatingMap and
     * only afterwards reapplies the seats stored in the order state. That order lets a returning
     * user see their earlier choice on a fully built map.
     */
    @Synchronized
    private fun refreshSeatsUi(seatLayout: Theatre) {

        if(mSeatingFragment == null) {
            createComponents(null)
        }

        // The comparison with false skips the commit both when the child is already added and when
        // it is null.
        if (mSeatingFragment?.isAdded == false) {
            val ft : FragmentTransaction = childFragmentManager.beginTransaction()
            ft.replace(R.id.fragment_wizard_seat_select_seat_fragment_container, mSeatingFragment!!, TAG_SEATING_FRAGMENT)
                .commit()
        }

        val selectedSeats = orderState.selectedSeats.selectedSeats

        mSeatingFragment!!.setSeatLayoutData(seatLayout)
        mSeatingFragment!!.setupSeatingMap()

        if (selectedSeats != null && selectedSeats.isNotEmpty()) {
            mSeatingFragment!!.setSelectedSeats(selectedSeats)
        }
    }

    /**
     * The button is enabled only when the child reports enough seats; with no child yet it stays
     * disabled.
     */
    private fun setNextButtonEnabled() {
        mNextButton?.apply {
            isEnabled = mSeatingFragment?.enoughSeatsHaveBeenSelected() ?: false
        }
    }

    /**
     * Clears the order's seat choice so that leaving backwards does not carry seats into the
     * previous step.
     */
    override fun onBackPressed(): Boolean {
        orderState.selectedSeats.selectedSeats = listOf()
        return super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            mSeatsAreOrdered = savedInstanceState.getBoolean(STATE_SEATS_ORDERED, false)
        }
    }

    /**
     * Wires Next to validate the selection through the child; the handler decides what happens
     * once validation answers.
     */
    override fun onCreateFooter(footer: ViewGroup) {

        this.footer = footer

        mNextButton.setOnClickListener {

            mSeatingFragment!!.validateSelections(object : SeatValidationHandler {

                override fun onSeatValidated(isValid: Boolean, dialogInfo : DialogInfo?) {
                    when (isValid) {

                        // haveSeatsChanged reads the order state, which onSeatSelectionChanged has
                        // already kept in step with the child. The result is handed to the
                        // purchase activity before the selection is written again.
                        true -> {

                            (activity as PurchaseFlowActivity).setHaveSeatsChanged(
                                haveSeatsChanged(
                                    orderState.selectedSeats.selectedSeats ?: listOf(),
                                    preselectedSeats
                                )
                            )

                            putUserSelectionsIntoOrderState()

                            // The food-and-drink flow advances without a server call; the other
                            // flow uploads the seats, and performOrderSeats advances only on an OK
                            // result.
                            if(orderState.isFoodAndDrinkFlow) {
                                nextAction()
                            } else {
                                performOrderSeats()
                            }
                        }

                        // An invalid selection without dialog info leaves the screen unchanged and
                        // shows nothing.
                        false -> {
                            dialogInfo?.let {
                                disposables.add(dialogManager.showAlertDialog(
                                    it.title,
                                    it.message,
                                    getString(R.string.general_ok),
                                    null
                                ).subscribe({}, {}))
                            }
                        }
                    }
                }
            })
        }

        // The total on the button is set here only outside the food-and-drink flow, but
        // hideProcessingView rewrites the text with the total after any load or upload.
        if (!orderState.isFoodAndDrinkFlow) {
            mNextButton.text = buildButtonText()
        }

        val orderTotalView : OrderTotalView = footer.findViewById<OrderTotalView>(R.id.total_view)!!
        orderTotalView.update(false, true)
    }

    /**
     * The timer helper is bound to the badge before the seat load starts. That is why
     * showProcessingView and startTimer must cope with a footer that does not exist yet.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding: FragmentWizardSeatSelectBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_wizard_seat_select, container, false)

        orderTimerHelper = OrderTimerViewHelper(binding.badge)

        getSeatsForSession()

        return binding.root
    }

    /**
     * Removes the footer, disposes all subscriptions including the child's event wiring, cancels
     * the timer and dismisses the dialog if it is showing.
     */
    override fun onPause() {
        super.onPause()
        removeFooter()
        disposables.clear()
        OrderTimeout.cancelTimer(orderTimeout)

        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    /**
     * createComponents is called with null, so no tag lookup happens; an existing child is reused,
     * and its event subscriptions, cleared in onPause, are added again.
     */
    override fun onResume() {
        super.onResume()

        createComponents(null)

        // Snapshot taken before any change on this visit, giving haveSeatsChanged its baseline.
        preselectedSeats = orderState?.selectedSeats?.selectedSeats ?: listOf()

        footerActivityManager.displayFooter(activity, this, true)
    }

    // Save whether we are in seat ordering state
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_SEATS_ORDERED, mSeatsAreOrdered)
    }

    /**
     * Called by the child on every change, so the order state and button state never lag behind
     * the map.
     */
    override fun onSeatSelectionChanged() {
        putUserSelectionsIntoOrderState()
        setNextButtonEnabled()
    }

    /**
     * Only the insufficient-sofa status produces a message; every other status is ignored here.
     */
    fun onSeatingEvent(seatingStatus : SeatingStatus) {
        if (seatingStatus == SeatingStatus.InsufficientToFillSofa ) {
            mErrorPresenter.showError(R.string.seat_selection_sofa_seats_not_enough_seats)
        }
    }

    /**
     * Emits true when the order has no concessions, so the summary step replaces the concession
     * step. The Single emits only once the HasConcessions check calls back through done.
     */
    override fun shouldShowOrderSummary(): Single<Boolean> {
        return Single.create { e ->
            HasConcessions(concessionsService, orderState, concessionTabItemMapper, uiFlowSettings).isAllowed().done { hasConcessions ->
                e.onSuccess(!hasConcessions)
            }
        }
    }

    /**
     * With no child fragment this does nothing and the order keeps its previous seats.
     */
    private fun putUserSelectionsIntoOrderState() {
        mSeatingFragment?.apply {
            orderState.selectedSeats.selectedSeats = selectedSeats
        }
    }

    /**
     * Returns true as soon as any area category has in-seat delivery enabled, and false for a
     * theatre with no categories.
     */
    private fun checkAllAreaDeliverable(theatre : Theatre) :  Boolean {
        theatre.AreaCategories.forEach {
            if(it.IsInSeatDeliveryEnabled) { return true }
        }
        return false
    }

    /**
     * OK advances, SeatsUnavailable shows the seat-allocation message, and any other result or
     * error shows the upload failure. doFinally also hides the spinner when onPause disposes the
     * call midway.
     */
    private fun performOrderSeats() {

        disposables.add(seatMapRepository.setSeatsForOrder()
            .doOnSubscribe {
                showProcessingView()
            }
            .doFinally {
                hideProcessingView()
            }
            .subscribe(
                { response ->
                    when (response.Result) {
                        ResultCode.OK -> nextAction()
                        ResultCode.SeatsUnavailable -> showErrorView(R.string.seat_allocation_general_error)
                        else -> showErrorView(R.string.processing_error_seat_upload_failure)
                    }
                }, { _ ->
                    showErrorView(R.string.processing_error_seat_upload_failure)
                }
            ))
    }

    // Connect Seat Map event observers
    override fun createComponents(savedInstanceState: Bundle?) {
        // Only with saved state is the child looked up by tag; a fragment of another type under
        // that tag is treated as absent.
        if (savedInstanceState != null) {
            val fragment = childFragmentManager.findFragmentByTag(TAG_SEATING_FRAGMENT)
            mSeatingFragment =  if (fragment is SeatMapWidgetFragment) fragment else null
        }

        if(mSeatingFragment == null) {
            mSeatingFragment = SeatMapWidgetFragment()

            val fragmentTransaction : FragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.fragment_wizard_seat_select_seat_fragment_container, mSeatingFragment!!, TAG_SEATING_FRAGMENT)
                .commit()
        }

        mSeatingFragment!!.setSeatSelectionChangedListener(this)

        // Each widget event opens an alert via flatMapSingle; the empty handlers ignore dialog
        // results and errors so the streams keep running. Each call to this method adds a fresh
        // set of these subscriptions.
        disposables.add(mSeatingFragment!!.widgetViewModel.manualSeatSelectionInvalidEvent
            .flatMapSingle {
                dialogManager.showAlertDialog(null, getString(R.string.selected_seat_is_not_sold_error_message),
                    getString(R.string.general_ok), null)
            }
            .subscribe({}, {}))

        disposables.add(mSeatingFragment!!.widgetViewModel.companionSeatWarningEvent
            .flatMapSingle { (message) ->
                dialogManager.showAlertDialog(null, message, getString(R.string.general_ok), null)
            }
            .subscribe({}, {}))

        disposables.add(mSeatingFragment!!.widgetViewModel.wheelchairSeatWarningEvent
            .flatMapSingle { (message) ->
                dialogManager.showAlertDialog(null, message, getString(R.string.general_ok), null)
            }
            .subscribe({}, {}))
    }

    private fun showProcessingView() {
        // The seats load from onCreateView, before onResume displays the footer and its button.
        if (mNextButton != null) showProgress()
    }

    /**
     * Restores the button text with the current total, so the spinner state and the displayed
     * total are both refreshed after every load or upload.
     */
    private fun hideProcessingView() {
        if (mNextButton != null) hideProgress(buildButtonText())
    }

    private fun showErrorView(messageId: Int) {
        mErrorPresenter.showError(messageId)
    }

    /**
     * Resets the ordered flag and the order's seats together so the two never disagree.
     */
    private fun removeSelectedSeats() {
        mSeatsAreOrdered = false
        orderState.selectedSeats.selectedSeats = ArrayList()
    }

    /**
     * Starts a fresh order countdown shown in the helper's timer text view. Its listener
     * force-dismisses any dialog from the dialog manager, and refreshState updates the badge for
     * the new timer.
     */
    private fun startTimer() {

        if (mNextButton == null) {
            // Only display the timer if we have the footer views.
            return
        }

        OrderTimeout.cancelTimer(orderTimeout)

        orderTimeout = OrderTimeout.startTimer(fragmentManager,
                orderState,
                paymentSettings,
                orderTimerHelper!!.timerTextView,
                context,
                false)

        orderTimeout?.setListener({
            dialogManager.forceDismiss()
        })

        orderTimerHelper!!.refreshState(orderTimeout)
    }

    private fun removeFooter() {
        footer?.removeAllViews()
    }

    companion object {
        /**
         * Bundle key for mSeatsAreOrdered.
         */
        private val STATE_SEATS_ORDERED = "seatsOrdered"
    }
}
