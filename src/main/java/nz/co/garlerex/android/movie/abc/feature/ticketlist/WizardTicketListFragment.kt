/*
 * Runs the ticket-selection step of the purchase wizard. The view model sends ticket data,
 * navigation destinations, errors, next-button state, sign-in visibility, total updates and
 * loading flags as Rx streams, and this fragment draws them into a RecyclerView and a footer that
 * holds a next button, the order total and a sign-in link. Stream subscriptions are made in
 * onStart and cleared in onStop, while the sign-on subscriptions made in onCreateView last until
 * onDestroyView. User actions go back to the view model, which answers with destinations that open
 * login, a barcode scanner or card dialogs, or move the wizard on. The order countdown is started
 * or resumed on every resume and cancelled on pause.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.core.content.edit
import androidx.lifecycle.ViewModelProviders
import androidx.preference.PreferenceManager

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.appservice.ConcessionsService
import nz.co.garlerex.android.movie.abc.databinding.FragmentWizardTicketSelectBinding
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.CollapsingToolbarUtils
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ToolbarScrollMode
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionTabItemMapper
import nz.co.garlerex.android.movie.abc.feature.footer.FooterActivityManager
import nz.co.garlerex.android.movie.abc.feature.footer.IFooter
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginNavigation
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.SocialSignOnViewController
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.SocialSignOnViewModel
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.SocialSignOnViewModelImpl
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SignInMethod
import nz.co.garlerex.android.movie.abc.feature.ticketlist.subscription.FriendSubscriptionSavedCardsDialogFragment
import nz.co.garlerex.android.movie.abc.feature.ticketlist.subscription.FriendSubscriptionSavedCardsParams
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyAddCardDialogFragment
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyAddCardParams
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartySavedCardsDialogFragment
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartySavedCardsParams
import nz.co.garlerex.android.movie.abc.interfaces.ITouchEnabler
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity
import nz.co.garlerex.android.movie.abc.statemachine.transitions.HasConcessions
import nz.co.garlerex.android.movie.abc.statemachine.transitions.OrTransition
import nz.co.garlerex.android.movie.abc.statemachine.transitions.UseSeatSelectionTransition
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.OrderTimerViewHelper
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.VistaWizardFragment
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter
import nz.co.garlerex.android.movie.abc.ui.views.OrderTotalView
import nz.co.garlerex.android.movie.abc.utils.Foreground
import nz.co.garlerex.android.movie.abc.utils.KeyboardUtils
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import nz.co.garlerex.android.movie.abc.utils.asRx
import nz.co.garlerex.android.movie.abc.utils.exhaustive

import io.reactivex.disposables.CompositeDisposable
import com.google.zxing.integration.android.IntentIntegrator
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy

/**
 * Implements the footer and collapsing-toolbar contracts so the host activity can ask for footer
 * views and a scroll mode. The voucher and saved-card listener contracts let the adapter and the
 * saved-cards dialog call back into this fragment, since each is given this instance.
 */
class WizardTicketListFragment : VistaWizardFragment(), IFooter, ICollapsingToolbarManager.ICollapsingToolbarFragment,
    VoucherAddedListener, ThirdPartySavedCardDialogListener {

    @Inject
    lateinit var analyticsService: IAnalyticsService

    @Inject
    private lateinit var collapsingToolbarManagerProvider: ICollapsingToolbarManager.ICollapsingToolbarManagerProvider

    @Inject
    private lateinit var collapsingToolbarUtils: CollapsingToolbarUtils

    @Inject
    private lateinit var controller: SocialSignOnViewController

    @Inject
    private lateinit var concessionTabItemMapper: ConcessionTabItemMapper

    @Inject
    private lateinit var concessionsService: ConcessionsService

    @Inject
    private lateinit var foreground: Foreground

    @Inject
    private lateinit var footerActivityManager: FooterActivityManager

    @Inject
    private lateinit var loyaltyMemberStorage: LoyaltyMemberStorage

    @Inject
    private lateinit var navigationController: NavigationController

    @Inject
    private lateinit var errorPresenter: IErrorPresenter

    @Inject
    private lateinit var paymentSettings: PaymentSettings

    @Inject
    private lateinit var seatingData: SeatingData

    @Inject
    private lateinit var snackbarPresenter: ISnackbarPresenter

    @Inject
    private lateinit var uiFlowSettings: UiFlowSettings

    /**
     * Set in onCreateView with this fragment as owner. The onStart subscriptions and the footer
     * click handlers all go through it, so none of them may run before onCreateView.
     */
    private lateinit var viewModel: TicketListViewModel

    /**
     * Injected at construction, then replaced in onCreateView by the fragment-scoped instance from
     * ViewModelProviders; the replacement is the one whose sign-in methods and token are observed.
     */
    @Inject
    private lateinit var socialSignOnViewModel: SocialSignOnViewModel

    private lateinit var binding: FragmentWizardTicketSelectBinding

    /**
     * Container handed over in onCreateFooter. It is emptied in onStop, and onStart asks
     * footerActivityManager to display the footer again.
     */
    private var footer: ViewGroup? = null

    /**
     * Null until the first onResume. The current timer is cancelled before each restart or resume
     * and again on pause.
     */
    private var orderTimeout: OrderTimeout? = null
    private lateinit var orderTimerHelper: OrderTimerViewHelper

    private lateinit var adapter: TicketListAdapter

    /**
     * Taken from the binding in onCreateView, unlike the views below, which come from the footer
     * layout.
     */
    private var listProgress: View? = null
    /**
     * Looked up in getFooterContent, so they stay null until the host builds the footer; every use
     * is a safe call.
     */
    private var progressBar: View? = null
    private var signInView: View? = null
    private var totalView: OrderTotalView? = null

    /**
     * Filled from the sign-on view model's stream and read by checkSignInMethods. Items are only
     * appended, never cleared, so a second emission adds to the earlier entries instead of
     * replacing them.
     */
    private var signInMethods: MutableList<SignInMethod> = mutableListOf()
    /**
     * Holds the subscriptions made in onStart and cleared in onStop.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds the sign-on subscriptions made in onCreateView and cleared in onDestroyView, so each
     * new view gets a fresh set.
     */
    private val viewDisposables = CompositeDisposable()

    init {
        // Injection runs in the constructor, so every @Inject field is set before any lifecycle
        // callback.
        Injection.getInjector().injectMembers(this)
    }

    /**
     * Turns each destination the view model emits into a UI action. openThirdPartyAddCardDialog
     * also calls it directly, and any destination type not listed falls into the else branch and
     * does nothing.
     */
    private fun onDestination(destination: TicketListDestination) {
        when (destination) {
            is TicketListContinueDestination -> goNext()
            is TicketListLoginDestination -> {
                // The route depends on how many sign-in methods have arrived; see
                // checkSignInMethods.
                checkSignInMethods()
            }
            is TicketListBarcodeScannerDestination -> openBarcodeScanner()
            is TicketListThirdPartyAddCardDestination -> showAddCardDialog(destination)
            is TicketListThirdPartySavedCardDestination -> showSavedCardsDialog(destination)

            is TicketListFriendSubscriptionSavedCardDestination -> showFriendSubscriptionSavedCardsDialog(destination)
            else -> Unit
        }.exhaustive
    }


    /**
     * Acts only when the host is a PurchaseFlowActivity; with any other host the login result is
     * dropped.
     */
    private fun onNavigation(navigation: LoyaltyLoginNavigation) {
        // Hand the login result on to the purchase flow and reload the ticket list
        (activity as? PurchaseFlowActivity)?.let { activity ->
            when (navigation) {
                is LoyaltyLoginNavigation.LoginFinished -> {
                    activity.onOktaLoginResult(navigation.success)
                    // Hides the loading that was shown when the token arrived, then reloads the
                    // ticket data so it reflects the login.
                    viewModel.hideLoading()
                    viewModel.initialise()
                }
                else -> Unit
            }
        }
    }

    /**
     * Picks the login route by issuerName. One method named "Loyalty", or zero or several methods,
     * open the login screen. One method matching neither string does nothing. For example, two
     * methods give size 2, so showLogin runs whatever their names.
     */
    private fun checkSignInMethods() {
        if (signInMethods.size == 1) {
            if (signInMethods[0].issuerName == "Okta") {
                // if there is only one signInMethod, there is no need to take the user through the login screen
                // we can ask for the okta token directly
                socialSignOnViewModel.oktaLogin(requireContext())
            } else if (signInMethods[0].issuerName == "Loyalty") {
                showLogin()
            }
        } else {
            showLogin()
        }
    }

    /**
     * ENABLED and DISABLED differ only in the enabled flag: both hide the spinner, redraw the
     * button and allow touch again. LOADING blocks touch on the activity, when it implements
     * ITouchEnabler, until the next ENABLED or DISABLED.
     */
    private fun onNextButtonStatus(status: TicketContinueButtonStatus) {
        when (status) {
            TicketContinueButtonStatus.ENABLED -> {
                mNextButton.isEnabled = true
                progressBar?.visibility = View.INVISIBLE
                updateNextButton()
                (activity as? ITouchEnabler)?.setTouchEnabled(true)
            }
            TicketContinueButtonStatus.DISABLED -> {
                mNextButton.isEnabled = false
                progressBar?.visibility = View.INVISIBLE
                updateNextButton()
                (activity as? ITouchEnabler)?.setTouchEnabled(true)
            }
            TicketContinueButtonStatus.LOADING -> {
                // LOADING leaves isEnabled as it was and only blanks the text while the spinner is
                // lifted to elevation 50.
                mNextButton.text = ""
                progressBar?.visibility = View.VISIBLE
                progressBar?.elevation = 50f
                (activity as? ITouchEnabler)?.setTouchEnabled(false)
            }
        }.exhaustive
    }

    /**
     * The seat-selection and concessions checks are combined and the result is negated, so a true
     * isAllowed yields false and a false one yields true.
     */
    override fun shouldShowOrderSummary(): Single<Boolean> {
        val uiFlow = OrTransition(UseSeatSelectionTransition(mOrderState, seatingData),
                HasConcessions(concessionsService, mOrderState, concessionTabItemMapper, uiFlowSettings))

        // The summary is shown only when neither seat selection nor concessions come next
        return asRx { uiFlow.isAllowed() }.flatMap { Single.just(!it) }
    }

    /**
     * Every emission is moved to the main thread before it touches views. initialise runs last,
     * after all observers are attached, so whatever it triggers reaches them.
     */
    override fun onStart() {
        super.onStart()

        footerActivityManager.displayFooter(activity, this, true)

        disposables.add(viewModel.ticketData.observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = { Timber.e("Ticket list unexpected error: $it") }, onNext = { updateTicketList(it) }))
        disposables.add(viewModel.navigation.observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = { Timber.e("Command unexpected error: $it") }, onNext = { onDestination(it) }))
        disposables.add(viewModel.errors.observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = { Timber.e("Error observable unexpected error: $it") }, onNext = { errorPresenter.showError(it) }))
        disposables.add(viewModel.nextButtonStatus.observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = { Timber.e("Button status unexpected error: $it") }, onNext = { onNextButtonStatus(it) }))
        // True shows the sign-in link; false sets it to GONE, so it takes no space in the footer.
        disposables.add(viewModel.loginButtonVisibility.observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = { Timber.e("Login status unexpected error: $it") }, onNext = { signInView?.visibility = if (it) View.VISIBLE else View.GONE }))
        disposables.add(viewModel.updateTotal.observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = { Timber.e("Update total unexpected error: $it") }, onNext = { updateTotals() }))
        // True shows the shared progress dialog with the loading text; false hides it.
        disposables.add(viewModel.loading.observeOn(AndroidSchedulers.mainThread()).subscribeBy(onNext = { if (it) navigationController.showProgressDialog(R.string.loading) else navigationController.hideProgressDialog() }))
        viewModel.initialise()
    }

    override fun onStop() {
        super.onStop()
        // clear disposes the subscriptions but keeps the container usable, so the next onStart can
        // add new ones.
        disposables.clear()
        footer?.removeAllViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onCreateView adds new sign-on subscriptions each time the view is created, so the old
        // ones are disposed here.
        viewDisposables.clear()
    }

    override fun onResume() {
        super.onResume()

        updateNextButton()

        // The view model decides whether the countdown starts afresh or resumes. Either way the
        // previous timer is cancelled first so it is not left running next to the new one, and the
        // helper is refreshed with the new instance.
        when (viewModel.orderTimerUpdateType) {
            OrderTimerUpdateType.START -> {
                OrderTimeout.cancelTimer(orderTimeout)
                orderTimeout = OrderTimeout.startTimer(fragmentManager, orderState, paymentSettings,
                        orderTimerHelper.timerTextView, context, false)
                orderTimerHelper.refreshState(orderTimeout)
            }
            OrderTimerUpdateType.RESUME -> {
                OrderTimeout.cancelTimer(orderTimeout)
                orderTimeout = OrderTimeout.resumeTimer(fragmentManager, orderState, paymentSettings,
                        orderTimerHelper.timerTextView, context, false)
                orderTimerHelper.refreshState(orderTimeout)
            }
        }.exhaustive
    }

    override fun onPause() {
        super.onPause()

        // Stops the countdown while paused; onResume creates a new one.
        OrderTimeout.cancelTimer(orderTimeout)
    }

    override fun createComponents(savedInstanceState: Bundle?) {

    }

    override fun getToolbarScrollMode(): ToolbarScrollMode? {
        return ToolbarScrollMode.Collapsing_Show_Expanded
    }

    /**
     * Inflated with no parent for the host to attach. requireViewById throws if the right button
     * or the total view is missing, while a missing spinner or sign-in text just leaves those
     * fields null. It also assigns the base class's mNextButton, which onCreateFooter then wires.
     */
    override fun getFooterContent(inflater: LayoutInflater): View? {
        val layout = inflater.inflate(R.layout.wizard_bottom_two_buttons, null)

        mNextButton = layout.requireViewById<Button>(R.id.wizard_bottom_right_button)
        progressBar = layout.findViewById(R.id.wizard_bottom_spinner)
        signInView = layout.findViewById(R.id.signintext)
        totalView = layout.requireViewById<OrderTotalView>(R.id.total_view)

        return layout
    }

    override fun onCreateFooter(footer: ViewGroup) {
        this.footer = footer

        // Passes null to requestLogin for the footer link.
        signInView?.setOnClickListener { viewModel.requestLogin(null) }
        mNextButton?.setOnClickListener { viewModel.next() }
    }

    override fun commitChanges() {

    }

    /**
     * Builds the view, gets both view models scoped to this fragment and wires the sign-on streams
     * before the adapter is created. It must run before onStart, which subscribes to viewModel.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWizardTicketSelectBinding.inflate(inflater)
        orderTimerHelper = OrderTimerViewHelper(binding.badge)

        // A failure is logged, then rethrown as a RuntimeException naming the interface, so the
        // fragment does not go on without a view model.
        try {
            viewModel = ViewModelProviders.of(this, ViewModelUtils.viewModelFactory)
                    .get(TicketListViewModelImpl::class.java)
        } catch (exception: Exception) {
            Timber.e(exception)
            throw RuntimeException("Can not instantiate view model: " + TicketListViewModel::class.java.canonicalName)
        }

        socialSignOnViewModel = ViewModelProviders.of(this, ViewModelUtils.viewModelFactory)
                .get(SocialSignOnViewModelImpl::class.java)

        // Each emitted list is appended to signInMethods; the cast assumes every element is a
        // SignInMethod.
        socialSignOnViewModel.signInMethods.subscribe { result ->
            for (element in result as List<SignInMethod>) {
                signInMethods.add(element)
            }
        }.also(viewDisposables::add)

        // Observed with this fragment's view as lifecycle owner, so the observer lives as long as
        // the view. The loading shown here stays until LoginFinished hides it.
        socialSignOnViewModel.oktaToken.observe(viewLifecycleOwner, { result ->
            controller.onExternalIssuerTokenReceived(SignInMethod.OKTA, result.accessToken)

            PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit { putBoolean("oktaLoggedIn", true) }
            viewModel.showLoading()
        })

        (controller.viewModel.navigation as io.reactivex.Observable<LoyaltyLoginNavigation>).subscribeBy(onError = { Timber.e(it) }, onNext = ::onNavigation)
                .also(viewDisposables::add)

        // The adapter gets the view model for item actions and this fragment as its listener.
        adapter = TicketListAdapter(viewModel, this)
        binding.rvTicketlistTickets.adapter = adapter
        // With no item animator, refreshes swap rows without change animations.
        binding.rvTicketlistTickets.itemAnimator = null
        binding.rvTicketlistTickets.addItemDecoration(TicketListItemMarginDecoration())

        listProgress = binding.pbTicketlistProgress
        // Starts disabled until the view model reports a button status.
        mNextButton?.isEnabled = false
        return binding.root
    }

    override fun onVoucherAdded() {
        // Scrolls to the last adapter position, itemCount - 1; for example 8 items scroll to
        // position 7.
        binding.rvTicketlistTickets.scrollToPosition(adapter.itemCount - 1)
    }

    override fun onBackPressed(): Boolean {
        // The view model and the keyboard are handled first; the base class then decides the
        // return value.
        viewModel.back()
        KeyboardUtils.hideKeyboard(this)
        return super.onBackPressed()
    }

    override fun restoreScrollStateOnResume(): Boolean {
        return false
    }

    override fun saveScrollStateOnPause(): Boolean {
        return false
    }

    private fun updateTotals() {
        // The flag is true only when the total including the override fee exceeds the plain total.
        // For example, 1250 against 1200 cents gives true, and equal totals give false.
        totalView?.update(false, orderState.orderTotalInCentsIncludingOverrideFeeOnly > orderState.orderTotalInCents)
        updateNextButton()
    }

    private fun goNext() {
        // Resets the timeout value on the order state before nextAction moves the wizard on.
        OrderTimeout.resetTimeoutValue(orderState, paymentSettings)

        nextAction()
    }

    private fun updateTicketList(result: TicketListViewResult) {
        // LOADING empties the list and shows the list spinner. ERROR with data draws it, which
        // hides the spinner, but ERROR without data leaves the spinner showing under a snackbar
        // whose retry calls initialise again. SUCCESS with null data leaves the list as it was.
        when (result.status) {
            TicketListPageStatus.LOADING -> {
                adapter.refresh(listOf())

                listProgress?.visibility = View.VISIBLE
            }

            TicketListPageStatus.ERROR -> {
                result.ticketData?.let {
                    showTicketData(it)
                }

                snackbarPresenter.showSnackbar(R.string.message_generic_network_error, R.string.general_retry, View.OnClickListener { viewModel.initialise() })
            }

            TicketListPageStatus.SUCCESS -> result.ticketData?.let(::showTicketData)
        }
    }

    private fun showTicketData(data: TicketListViewData) {
        // A new builder turns the view data into rows on every call.
        val ticketListItemBuilder = TicketListItemBuilder()
        adapter.refresh(ticketListItemBuilder.createTicketListItems(data))

        // A null voucherFormData counts as not loading, so touch is allowed again.
        val loading = data.voucherFormData?.formState == VoucherFormState.LOADING
        (activity as? ITouchEnabler)?.setTouchEnabled(!loading)

        listProgress?.visibility = View.GONE
    }

    private fun openBarcodeScanner() {
        // Overriding the integrator's start call makes the fragment start the scan with
        // REQUEST_CODE_SCAN, so the result comes back to this fragment's onActivityResult; a null
        // intent starts nothing.
        val intentIntegrator = object : IntentIntegrator(activity) {
            override fun startActivityForResult(intent: Intent?, code: Int) {
                intent?.let { this@WizardTicketListFragment.startActivityForResult(it, REQUEST_CODE_SCAN) }
            }
        }

        // Tells foreground that the app is about to hand over to an external app, before the scan
        // starts.
        foreground.goingToExternalApp(true)

        intentIntegrator.initiateScan()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the scan request code is handled; other codes are ignored here.
        when (requestCode) {
            REQUEST_CODE_SCAN -> {
                val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
                // A missing scan result or missing contents pass an empty string to the view
                // model.
                viewModel.updateVoucherBarcodeFromScanner(scanResult?.contents ?: "")
            }
        }
    }

    private fun setupCollapsingToolbar(film: Film) {
        collapsingToolbarUtils.setupCollapsingToolbarWithFilm(film, false, collapsingToolbarManagerProvider.collapsingToolbarManagerForCurrentActivity)
    }

    private fun showLogin() {
        navigationController.showLogin()
    }

    /**
     * Any third-party card dialog already showing is dismissed first. The tag used here is one
     * that dismissThirdPartyDialogs looks up.
     */
    private fun showAddCardDialog(destination: TicketListThirdPartyAddCardDestination) {
        dismissThirdPartyDialogs()
        ThirdPartyAddCardDialogFragment.newInstance(
                ThirdPartyAddCardParams(
                        ticketName = destination.ticketName,
                        ticketTypeCode = destination.ticketTypeCode,
                        loyaltyRecognitionId = destination.loyaltyRecognitionId)).show(
                requireActivity().supportFragmentManager, "TAG_THIRD_PARTY_ADD_CARDS")
    }

    private fun showSavedCardsDialog(destination: TicketListThirdPartySavedCardDestination) {
        dismissThirdPartyDialogs()
        // This fragment is passed in as the dialog's listener, which lets the dialog call
        // openThirdPartyAddCardDialog.
        ThirdPartySavedCardsDialogFragment.newInstance(
                ThirdPartySavedCardsParams(
                        ticketName = destination.ticketName,
                        ticketTypeCode = destination.ticketTypeCode,
                        loyaltyRecognitionId = destination.loyaltyRecognitionId,
                        savedCards = destination.cards
                ), this@WizardTicketListFragment
        ).show(requireActivity().supportFragmentManager, "TAG_THIRD_PARTY_SAVED_CARDS")
    }

    private fun showFriendSubscriptionSavedCardsDialog(destination: TicketListFriendSubscriptionSavedCardDestination) {
        dismissThirdPartyDialogs()
        // Clears the two third-party dialogs before showing the friend-subscription cards under
        // its own tag.
        FriendSubscriptionSavedCardsDialogFragment.newInstance(
                FriendSubscriptionSavedCardsParams(
                        ticketName = destination.ticketName,
                        ticketTypeCode = destination.ticketTypeCode,
                        cards = destination.cards))
                .show(requireActivity().supportFragmentManager, "TAG_FRIEND_SUBSCRIPTION_SAVED_CARDS")
    }

    /**
     * Goes through onDestination, so the saved-cards dialog is dismissed and the add-card dialog
     * opens in its place.
     */
    override fun openThirdPartyAddCardDialog(ticketName: String, ticketTypeCode: String, loyaltyRecognitionId: String?) {
        onDestination(TicketListThirdPartyAddCardDestination(ticketName, ticketTypeCode, loyaltyRecognitionId))
    }

    /**
     * Looks up both tags in the activity's fragment manager and dismisses each one only if it is
     * found with the expected type; a missing dialog is ignored.
     */
    private fun dismissThirdPartyDialogs() {
        val fragment1 = requireActivity().supportFragmentManager.findFragmentByTag("TAG_THIRD_PARTY_SAVED_CARDS")
        val fragment2 = requireActivity().supportFragmentManager.findFragmentByTag("TAG_THIRD_PARTY_ADD_CARDS")
        if (fragment1 != null && fragment1 is ThirdPartySavedCardsDialogFragment) {
            fragment1.dismiss()
        }
        if (fragment2 != null && fragment2 is ThirdPartyAddCardDialogFragment) {
            fragment2.dismiss()
        }
    }

    companion object {
        /**
         * Request code given to startActivityForResult for scans and matched in onActivityResult.
         */
        private const val REQUEST_CODE_SCAN = 0xC0DE
    }
}
