/*
 * Shows one booking's details. It takes a booking id from the display data or from saved state,
 * passes it to a confirmation view model, and lists that view model's row models above a floating
 * action bar. Each refreshed booking from the view model goes through updateView, which sets up
 * the collapsing toolbar header, may play a payment success animation, and then shows the
 * refunded, start my order or invite prompts. Bookings flagged as updated pass through a subject
 * that is only subscribed between onResume and onPause, which stores them and shows an alert. Menu
 * items add the booking to the calendar, share it, invite or swap seats, and a feedback bottom
 * sheet can follow a successful payment.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.Manifest
import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import io.reactivex.Completable
import java.util.Date
import nz.co.garlerex.android.movie.abc.ExternalIntentLauncher
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.booking.confirmation.BookingConfirmationAdapter
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.appservice.GetHelpService
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.databinding.BookingInfoBinding
import nz.co.garlerex.android.movie.abc.databinding.BookingInfoInviteProgressLayoutBinding
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarUtils
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackNavigatorImpl
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackPrompt
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackPromptView
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackPromptViewModel
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackService
import nz.co.garlerex.android.movie.abc.feature.sessions.sharing.ISharingService
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.FloatingButtonBarView
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.models.GetHelpModel
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.observables.ListChangerForRecyclerViewAdapter
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.VistaWizardFragment
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils
import nz.co.garlerex.android.movie.abc.utils.Foreground
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import nz.co.garlerex.android.movie.abc.utils.canInvite
import nz.co.garlerex.android.movie.abc.utils.canShare
import nz.co.garlerex.android.movie.abc.utils.canStartMyOrder
import nz.co.garlerex.android.movie.abc.utils.shouldAskForInvite
import nz.co.garlerex.android.movie.abc.utils.toRx
import unnamed.HelpTopic as GetHelpStatus
import timber.log.Timber

class BookingInfoFragment : VistaWizardFragment(), FeedbackPrompt, Foreground.Listener {

    private lateinit var binding: BookingInfoBinding
    /**
     * The adapter gets whole lists from rowModels through toRx and single changes through
     * listListener, so both paths must target this same instance.
     */
    private val adapter = BookingConfirmationAdapter()
    /**
     * Every collaborator below comes from the injector when the fragment object is built, before
     * any lifecycle callback runs.
     */
    private val bookingsRepository = Injection.getInjector().getInstance(BookingsRepository::class.java)
    private val mFeedbackService = Injection.getInjector().getInstance(FeedbackService::class.java)
    private val analyticsService = Injection.getInjector().getInstance(IAnalyticsService::class.java)
    private val mUiFlowSettings = Injection.getInjector().getInstance(UiFlowSettings::class.java)
    private val getHelpService = Injection.getInjector().getInstance(GetHelpService::class.java)
    private val mErrorPresenter = Injection.getInjector().getInstance(IErrorPresenter::class.java)
    private val feedbackService = Injection.getInjector().getInstance(FeedbackService::class.java)
    private val stringResources = Injection.getInjector().getInstance(StringResources::class.java)
    private val collapsingToolbarManagerProvider = Injection.getInjector().getInstance(ICollapsingToolbarManager.ICollapsingToolbarManagerProvider::class.java)
    private val sharingService = Injection.getInjector().getInstance(ISharingService::class.java)
    private val collapsingToolbarUtils = Injection.getInjector().getInstance(ICollapsingToolbarUtils::class.java)
    private val bookingCollectionService = Injection.getInjector().getInstance(IBookingCollectionService::class.java)
    private val titleManager = Injection.getInjector().getInstance(ITitleManager::class.java)
    private val bookingDisplayData = Injection.getInjector().getInstance(IBookingDisplayData::class.java)
    private val ticketingSettings = Injection.getInjector().getInstance(TicketingSettings::class.java)
    private val foreground = Injection.getInjector().getInstance(Foreground::class.java)
    private val navigationController = Injection.getInjector().getInstance(NavigationController::class.java)
    private val inviteViewModel = Injection.getInjector().getInstance(InviteViewModel::class.java)
    private val loyaltyService = Injection.getInjector().getInstance(LoyaltyService::class.java)
    private val dialogManager = Injection.getInjector().getInstance(DialogManager::class.java)
    /**
     * Holds the subscriptions made in onCreateView and the parent booking lookups from updateView;
     * it is cleared in onDestroyView.
     */
    private val disposables = CompositeDisposable()

    /**
     * Passes change notifications from the view model's observable rowModels list to the adapter;
     * it is added at the end of onCreateView and removed in onDestroyView.
     */
    private val listListener = ListChangerForRecyclerViewAdapter<Any>(adapter)

    /**
     * Comes from saved state first, then is replaced by the display data's selected id when that
     * id is non-null; onCreateView needs it to be non-null by the time setup is called.
     */
    private var mBookingId: String? = null
    private var cachedCollapsingToolbarManager: ICollapsingToolbarManager? = null

    // Resolved lazily for the current activity
    private val collapsingToolbarManager: ICollapsingToolbarManager
        get() {
            if (cachedCollapsingToolbarManager == null) {
                cachedCollapsingToolbarManager = collapsingToolbarManagerProvider.collapsingToolbarManagerForCurrentActivity
            }
            // If the provider returns null, the cache stays null and this throws; the next access
            // asks the provider again.
            return cachedCollapsingToolbarManager!!
        }

    /**
     * True only when the display data asks for payment success and the booking total is above zero
     * cents, so a 0-cent booking never plays the animation or shows the feedback sheet.
     */
    private var mShowPaymentSuccess: Boolean = false
    private var isPaymentSuccessAnimationPlayed: Boolean = false
    private var startMyOrderDialog: View? = null
    /**
     * Both are set only by showFeedbackButtonsIfApplicable when the prompt is shown, so the
     * FeedbackPrompt callbacks below rely on that having happened.
     */
    private lateinit var feedbackPromptView: FeedbackPromptView
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var bookingConfirmationViewModel: IBookingConfirmationViewModel

    /**
     * A PublishSubject keeps nothing for late subscribers, so bookings emitted while the fragment
     * is paused are dropped.
     */
    private val bookingUpdatedEvent = PublishSubject.create<Booking>()
    /**
     * Kept apart from disposables so that onPause can end only the update alert subscription and
     * leave the view subscriptions running.
     */
    private val bookingUpdateDisposable = CompositeDisposable()

    private lateinit var rxPermissions: RxPermissions
    private var animationDisposable: Disposable? = null
    /**
     * Replaced on every updateView call and disposed in onDestroyView, because it is not part of
     * disposables.
     */
    private var updatingDisposable: Disposable? = null

    /**
     * Reads the repository on every access, so menu callbacks always see the latest stored copy,
     * or null when no local booking exists.
     */
    private val booking: Booking?
        get() = bookingsRepository.getLocalBooking(mBookingId)

    private val bookingActionBar: FloatingButtonBarView
        get() = binding.bookingDetailsActions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // RxPermissions is built from the host activity here, so the fragment must already be
        // attached when onCreate runs.
        rxPermissions = RxPermissions(activity!!)

        // The interface class is cast to Class<ViewModel> so the factory can resolve it. Any
        // failure is logged and rethrown, so the fragment cannot go on without a view model.
        bookingConfirmationViewModel = try {
            @Suppress("UNCHECKED_CAST")
            ViewModelProviders.of(this, ViewModelUtils.viewModelFactory)
                .get(IBookingConfirmationViewModel::class.java as Class<ViewModel>) as IBookingConfirmationViewModel
        } catch (e: Exception) {
            Timber.d(e)
            throw RuntimeException("Can not instantiate view model: ${IBookingConfirmationViewModel::class.java.canonicalName}")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Saved values are restored first so the display data's selection can override them. For
        // example, saved id A with selected id B shows B; if the selection is null, A stays.
        if (savedInstanceState != null) {
            isPaymentSuccessAnimationPlayed = savedInstanceState.getBoolean(IS_PAYMENT_SUCCESS_ANIMATION_PLAYED)
            mBookingId = savedInstanceState.getString(BOOKING_ID_KEY)
        }

        binding = BookingInfoBinding.inflate(inflater, container, false)

        bookingActionBar.setup(bookingConfirmationViewModel.menuBarViewModel)
        ViewUtils.applyTheme(binding.listSwipeRefreshLayout, context)
        binding.viewModel = bookingConfirmationViewModel
        setHasOptionsMenu(true)

        val selectedBookingId = bookingDisplayData.selectedBookingId
        if (selectedBookingId != null) {
            mBookingId = selectedBookingId
        }

        val booking: Booking? = bookingsRepository.getLocalBooking(mBookingId)
        // Because && short-circuits, the booking is only dereferenced when payment success was
        // requested. In that case the local booking must exist.
        mShowPaymentSuccess = bookingDisplayData.shouldShowPaymentSuccess() && booking!!.totalPurchaseValueCents > 0

        // Only a changed booking reaches updateView, on the main thread. The subscription is made
        // here, before setup below loads the booking: the event is not kept for a late subscriber.
        disposables.add(bookingConfirmationViewModel.refreshedEvent
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { e -> Timber.d(e); mErrorPresenter.showError(R.string.list_empty_problem_contact_cinema) },
                onNext = { updateView(it) }
            ))

        // The view model loads this id; the returned Disposable is cleared along with the rest in
        // onDestroyView.
        disposables.add(bookingConfirmationViewModel.setup(mBookingId!!))

        disposables.add(bookingConfirmationViewModel.rowModels.toRx().subscribe { adapter.setModels(it) })
        // Only a true visibility opens the popup; false values are ignored here.
        disposables.add(bookingConfirmationViewModel.startMyOrderViewModel.visibilityChangedEvent.subscribe {
            if (it as Boolean) {
                showStartMyOrderPopup()
            }
        })

        bookingActionBar.setup(bookingConfirmationViewModel.menuBarViewModel)
        // Marks this booking as on screen; onDestroyView sets the value back to an empty id.
        bookingDisplayData.setDisplayingBookingId(mBookingId!!)

        // Must run after mShowPaymentSuccess is computed, because the sheet is only shown on the
        // payment success path.
        showFeedbackButtonsIfApplicable()

        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter

        // On the payment success path no update check is started here; otherwise the view model
        // checks at once and answers through refreshedEvent.
        if (!mShowPaymentSuccess) {
            bookingConfirmationViewModel.checkForUpdate()
        }

        bookingConfirmationViewModel.rowModels.addOnListChangedCallback(listListener)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bookingConfirmationViewModel.rowModels.removeOnListChangedCallback(listListener)
        // Leaving the booking screen puts the help form back into the unavailable state.
        getHelpService.updateGetHelpForm(
            GetHelpModel(
                GetHelpStatus.UNAVAILABLE,
                ""
            )
        )

        startMyOrderDialog?.visibility = View.GONE

        updatingDisposable?.dispose()
        // clear rather than dispose keeps the composite usable if the view is created again for
        // this fragment.
        disposables.clear()

        bookingDisplayData.setDisplayingBookingId("")
    }

    override fun onResume() {
        super.onResume()

        // For an updated booking this resets the flag, stores the booking, re-emits it and waits
        // for the alert. The re-emitted booking now has updated false, so it takes the complete
        // branch and does not loop. Errors are swallowed.
        val disposable = bookingUpdatedEvent.flatMapCompletable { b ->
            if (b.updated) {
                b.updated = false
                bookingsRepository.storeBooking(b)
                bookingUpdatedEvent.onNext(b)

                dialogManager.showAlertDialog(
                    message = R.string.booking_need_update_title,
                    positiveButtonLabelId = R.string.general_ok
                ).ignoreElement()
            } else {
                Completable.complete()
            }
        }.subscribe({
            // do nothing
        }, {
            // do nothing
        })

        bookingUpdateDisposable.add(disposable)
    }

    override fun onPause() {
        super.onPause()
        animationDisposable?.dispose()
        // After this, updated bookings emitted in the background are lost, since the subject has
        // no subscriber.
        bookingUpdateDisposable.clear()
    }

    override fun onBecameForeground() {
        // Returning to the foreground asks for a fresh check, and any result arrives through
        // refreshedEvent and updateView.
        bookingConfirmationViewModel.checkForUpdate()
    }

    override fun onBecameBackground() {
        // nothing happen
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // An invitable booking gets the full menu and a shareable one gets the menu without
        // invite. With neither, or with no local booking, no menu is inflated.
        val booking = booking
        if (booking != null) {
            if (booking.canInvite(mUiFlowSettings)) {
                inflater.inflate(R.menu.booking_info, menu)
            } else if (booking.canShare(mUiFlowSettings)) {
                inflater.inflate(R.menu.booking_info_noinvite, menu)
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val booking = booking
        val item = menu.findItem(R.id.booking_info_invite_a_friend)
        // The invite item shows when there is no local booking or when the booking can invite.
        // Swap seats shows only when canSwapSeats is true, so it is hidden for a null booking.
        item?.isVisible = booking == null || booking.canInvite(mUiFlowSettings)
        menu.findItem(R.id.booking_info_swap_seats)?.isVisible = booking?.canSwapSeats == true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Always stores true, so a recreated fragment never replays the animation, whether or not
        // it had played.
        outState.putBoolean(IS_PAYMENT_SUCCESS_ANIMATION_PLAYED, true)
        outState.putString(BOOKING_ID_KEY, mBookingId)
        super.onSaveInstanceState(outState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Requires a local booking. The session may be null and is only forced non-null on the
        // calendar path.
        val booking = booking!!
        val session = booking.getSession(null)

        when (item.itemId) {
            // Returning false leaves this selection unconsumed.
            R.id.booking_info_share -> return false
            R.id.booking_info_calendar -> {
                // The calendar is only touched after read permission is granted; a denial does
                // nothing.
                rxPermissions.request(Manifest.permission.READ_CALENDAR).subscribe { granted ->
                    if (granted) {
                        addBookingToCalendar(booking, session!!)
                    }
                }
                return true
            }
            R.id.booking_info_share_booking -> {
                sharingService.shareBooking(booking, session)
                return true
            }
            R.id.booking_info_invite_a_friend -> {
                inviteDirectly(booking)
                return true
            }
            R.id.booking_info_swap_seats -> {
                navigationController.showSwapSeats(booking)
                return true
            }
            else -> return true
        }
    }

    override fun commitChanges() {
        // nothing
    }

    override fun createComponents(savedInstanceState: Bundle) {
        // nothing
    }

    override fun displayTitle() {
        collapsingToolbarManager.toolbarTitleTextViewVisibility = true
    }

    private fun addBookingToCalendar(booking: Booking, session: Session) {
        val film = session.film

        // Finds events that are not deleted, start at or after the showtime, and whose description
        // contains the booking id. For id X1 the argument is "%X1%", while the showtime millis are
        // joined straight into the selection text.
        val cursor = activity!!.contentResolver.query(Uri.parse("content://com.android.calendar/events"), null, "description LIKE ?" + " AND dtstart >= " + session.showtime.millis + " AND deleted != 1", arrayOf("%" + booking.vistaBookingId + "%"), null)

        // Any match is taken to be this booking already in the calendar, so no second event is
        // launched.
        if (cursor != null && cursor.count > 0) {
            mErrorPresenter.showError(R.string.booking_detail_component_event_in_calendar)
            cursor.close()
        } else {
            cursor?.close()
            try {
                // ActivityNotFoundException means no app can handle the calendar intent.
                launchCalendar(session, film, booking)
            } catch (e: ActivityNotFoundException) {
                mErrorPresenter.showError(R.string.bookings_no_calendar)
            }
        }
    }

    private fun tryShowInvitePopup(booking: Booking) {
        if (booking.shouldAskForInvite(mUiFlowSettings)) {
            // The invitation popup opens only when the booking should ask for an invite and start
            // my order is not available for it.
            booking.canStartMyOrder(bookingCollectionService, ticketingSettings, false, false).then { canStartMyOrder ->
                if (!canStartMyOrder) {
                    showInvitationPopup(booking)
                }
            }
        }
    }

    /**
     * Shows the follow-up prompts for the booking once the payment success animation has finished.
     */
    private fun bookingUpdatedAfterAnimation(booking: Booking) {
        checkToShowPrompt(booking)
        tryShowInvitePopup(booking)
    }

    private fun updateView(booking: Booking) {
        // Only updated bookings that were not refunded go to the alert subject; refunded ones skip
        // the update alert.
        if (booking.updated && !booking.hasBeenRefunded) {
            bookingUpdatedEvent.onNext(booking)
        }
        // The header is chosen in this order: a linked concession-only booking uses its parent
        // booking, loaded asynchronously; any other concession-only booking uses itself; a booking
        // with sessions uses its first session's film; otherwise it uses the cinema.
        if (booking.isConcessionOnly) {
            if (booking.isLinkedBooking) {
                val loyaltyMemberId =
                    if (loyaltyService.isMemberLoggedIn) loyaltyService.loyaltyMemberId else null
                disposables.add(
                    bookingsRepository.getParentBooking(booking.vistaBookingId, loyaltyMemberId)
                        .subscribe({ parentBooking -> collapsingToolbarUtils.setupCollapsingToolbarForConcessionWithBooking(collapsingToolbarManager, parentBooking as Booking) }, { e -> Timber.d(e as Throwable) }))
            } else {
                collapsingToolbarUtils.setupCollapsingToolbarForConcessionWithBooking(collapsingToolbarManager, booking)
            }
        } else {
            if (booking.sessions?.isNotEmpty() == true) {
                val session = booking.sessions!![0]
                collapsingToolbarUtils.setupCollapsingToolbarWithFilmAndSessionInfoWithBooking(
                    session.film,
                    collapsingToolbarManager,
                    booking
                )
            } else {
                collapsingToolbarUtils.setupCollapsingToolbarWithCinemaWithBooking(
                    booking.cinema,
                    collapsingToolbarManager,
                    booking
                )
            }
        }
        // A hard cast, so any other overlay type throws here, unlike showStartMyOrderPopup, which
        // does nothing for an overlay of another type.
        val overlayView = collapsingToolbarManager.overlayView as BookingInfoCollapsingToolbarOverlayView
        // The previous subscription is disposed first so that only one is active; while an update
        // is in progress the barcode is not clickable.
        updatingDisposable?.dispose()
        updatingDisposable = bookingConfirmationViewModel.updatingEvent.subscribe {
            overlayView.setBarcodeClickable(!it)
        }

        // The first refresh on the success path plays the animation, and the prompts follow when
        // it completes. Later refreshes, or any refresh without success, show the prompts at once.
        if (mShowPaymentSuccess && !isPaymentSuccessAnimationPlayed) {
            isPaymentSuccessAnimationPlayed = true
            animationDisposable?.dispose()
            animationDisposable = overlayView.showPaymentSuccessAnimation().subscribe { bookingUpdatedAfterAnimation(booking) }
        } else {
            checkToShowPrompt(booking)
        }
    }

    /**
     * Shows the refunded popup for a refunded booking, otherwise the start my order popup.
     */
    private fun checkToShowPrompt(booking: Booking) {
        if (booking.hasBeenRefunded) {
            (collapsingToolbarManager.overlayView as BookingInfoCollapsingToolbarOverlayView).showRefundedPop()
        } else {
            showStartMyOrderPopup()
        }
    }

    private fun showStartMyOrderPopup() {
        val overlayView = collapsingToolbarManager.overlayView as? BookingInfoCollapsingToolbarOverlayView
        overlayView?.showStartMyOrderPopup(bookingConfirmationViewModel.startMyOrderViewModel)
    }

    private fun inviteDirectly(booking: Booking) {
        if (booking.canInvite(mUiFlowSettings)) {
            // Attached to frameContainer on inflation, so each invite action adds another progress
            // layout to the container.
            val booking_info_invitation_progress_layout = BookingInfoInviteProgressLayoutBinding.inflate(
                activity!!.layoutInflater,
                binding.frameContainer,
                true
            )
            booking_info_invitation_progress_layout.viewModel = inviteViewModel
            inviteViewModel.setup(booking)
            inviteViewModel.action()
        }
    }

    private fun showInvitationPopup(booking: Booking) {
        navigationController.showInvitationPopup(booking.vistaBookingId, activity)
    }

    private fun launchCalendar(session: Session?, film: Film?, booking: Booking?) {

        // Returns without any message if the session, its film or the booking is missing.
        if (session == null || film == null || booking == null) {
            return
        }

        // The end time comes from the session's end, and the start comes from the showtime millis
        // below.
        val endTime = session.endTime.toLocalDateTime().toDate()

        ExternalIntentLauncher.launchCalendar(
            activity,
            film.title,
            sharingService.getBookingDetailsTextForEmail(booking, session),
            session.cinema.name,
            Date(session.showtime.millis),
            endTime
        )
    }

    override fun hideNegativeButton() {
        feedbackPromptView.hideNegativeButton()
    }

    override fun showNextText() {
        feedbackPromptView.showNextText()
    }

    override fun dismiss() {
        bottomSheetDialog.dismiss()
    }

    private fun showFeedbackButtonsIfApplicable() {
        // Without an attached activity there is no footer container or dialog host, so nothing is
        // shown.
        val activity = activity ?: return

        if (mShowPaymentSuccess && mFeedbackService.shouldAskForFeedback()) {
            // The host activity must have a footer_container view. Its existing children are
            // removed before the sheet is shown.
            val bottomSheetContainer: ViewGroup = activity.findViewById<ViewGroup>(R.id.footer_container)!!
            bottomSheetContainer.removeAllViews()
            feedbackPromptView = FeedbackPromptView(context)
            val promptViewModel = FeedbackPromptViewModel(
                stringResources, feedbackService, analyticsService, this,
                FeedbackNavigatorImpl(activity), null, true
            )

            feedbackPromptView.setViewModel(promptViewModel)
            bottomSheetDialog = BottomSheetDialog(activity)
            bottomSheetDialog.setContentView(feedbackPromptView)
            bottomSheetDialog.show()
        }
    }

    companion object {
        /**
         * Keys written in onSaveInstanceState and read back in onCreateView.
         */
        const val BOOKING_ID_KEY = "booking_detail_bookingId"
        const val IS_PAYMENT_SUCCESS_ANIMATION_PLAYED = "isPaymentSuccessAnimationPlayed"

        /**
         * Lets code outside this class run the same follow-up prompts as after the payment success
         * animation; JvmStatic exposes it as a static method to Java callers.
         */
        @JvmStatic
        fun handleBookingAction(fragment: BookingInfoFragment, booking: Booking) = fragment.bookingUpdatedAfterAnimation(booking)
    }
}
