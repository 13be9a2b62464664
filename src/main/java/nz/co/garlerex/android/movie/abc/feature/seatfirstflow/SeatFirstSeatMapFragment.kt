/*
 * Runs the seat-picking step of the seat-first booking wizard, connecting a seat map widget, a
 * horizontal strip of seat categories and a wizard footer to a SeatFirstSeatMapViewModel. onCreate
 * injects dependencies and obtains the view model, onCreateView subscribes to the view model's
 * streams, and onViewCreated builds the category adapter that the LiveData observer later fills.
 * Widget callbacks are passed back into the view model, and its page status, validation requests,
 * alerts and progress flags drive the views and the footer. onStart calls initialise, onResume
 * shows the footer and restarts the order timer, onPause removes the footer and cancels the timer,
 * and onDestroyView clears every subscription.
 */
package nz.co.garlerex.android.movie.abc.feature.seatfirstflow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.inject.Inject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.FragmentSeatFirstSeatMapBinding
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager
import nz.co.garlerex.android.movie.abc.feature.footer.IFooter
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterActivityManager
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatCategoryAdapter
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapPageStatus
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapValidationResult
import nz.co.garlerex.android.movie.abc.feature.title.TitleManager
import nz.co.garlerex.android.movie.abc.ui.activities.ForegroundActivity
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.OrderTimerViewHelper
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.VistaWizardFragment
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetViewHandler
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetViewStatus
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetViewValidationHandler
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.result.SeatMapViolatedSeatSelectionRule
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapMobileData
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeat

import timber.log.Timber

/**
 * Also acts as the wizard footer provider: it supplies a next button and spinner, and the view
 * model's streams enable, relabel or hide them.
 */
class SeatFirstSeatMapFragment : VistaWizardFragment(), IFooter {

    @Inject
    private lateinit var titleManager: TitleManager

    @Inject
    private lateinit var dialogManager: DialogManager

    @Inject
    private lateinit var navigationController: NavigationController

    @Inject
    private lateinit var paymentSettings: PaymentSettings

    @Inject
    private lateinit var vistaSettings: VistaSettings

    @Inject
    private lateinit var footerActivityManager: IFooterActivityManager

    @Inject
    private lateinit var loyaltyMemberStorage: LoyaltyMemberStorage

    /**
     * Holds the timer returned by resumeTimer in onResume; it is cancelled in onPause and again
     * before each resume, so this fragment keeps at most one running.
     */
    private var orderTimeout: OrderTimeout? = null

    /**
     * Stays null until getFooterContent runs, so the ?. calls drop any button update that arrives
     * before the footer exists.
     */
    private var nextButton: Button? = null
    private var progressBar: ProgressBar? = null

    private lateinit var orderTimerHelper: OrderTimerViewHelper

    lateinit var viewModel: SeatFirstSeatMapViewModel

    private lateinit var binding: FragmentSeatFirstSeatMapBinding

    private lateinit var seatCategoriesAdapter: SeatCategoryAdapter

    /**
     * Stored by onCreateFooter; page status hides it in the RETRY and SOLD_OUT states.
     */
    private var footer: ViewGroup? = null

    /**
     * Cleared rather than disposed in onDestroyView, so the same composite can accept new
     * subscriptions when the view is created again.
     */
    private val disposables = CompositeDisposable()

    override fun createComponents(savedInstanceState: Bundle?) {
    }


    override fun commitChanges() {
    }

    /**
     * The button starts disabled and is enabled only when continueEnabled emits true; a tap hands
     * control to viewModel.next().
     */
    override fun onCreateFooter(footer: ViewGroup) {
        this.footer = footer
        nextButton?.isEnabled = false
        nextButton?.setOnClickListener { viewModel.next() }
    }

    /**
     * Inflated without a parent, and the next button and spinner are looked up here so the stream
     * handlers can reach them.
     */
    override fun getFooterContent(inflater: LayoutInflater): View {
        val footerView = inflater.inflate(R.layout.wizard_bottom, null, false)
        nextButton = footerView.findViewById(R.id.wizard_bottom_next_button)
        progressBar = footerView.findViewById(R.id.wizard_bottom_spinner)
        return footerView
    }

    /**
     * Tells the view model about the back press before the default wizard handling decides the
     * return value.
     */
    override fun onBackPressed(): Boolean {
        viewModel.back()
        return super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any @Inject field is used, which is why it sits at the start of
        // onCreate.
        Injection.getInjector().injectMembers(this)
        try {
            // If the factory fails, the cause is logged at debug level and a RuntimeException
            // naming the view model interface is thrown in its place.
            viewModel = ViewModelProviders.of(this, ViewModelUtils.viewModelFactory)[SeatFirstSeatMapViewModelImpl::class.java]
        } catch (e: Exception) {
            Timber.d(e)
            throw RuntimeException("Can not instantiate view model: " + SeatFirstSeatMapViewModel::class.java.canonicalName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSeatFirstSeatMapBinding.inflate(inflater)
        orderTimerHelper = OrderTimerViewHelper(binding.badge)
        // Works out each area category's lowest ticket price before handing the categories to the
        // adapter; the adapter is created in onViewCreated, before LiveData delivers values to a
        // started view.
        viewModel.combinedTicketCategoryData.observe(viewLifecycleOwner, Observer{ zonalPricingData ->
            // Lowest ticket price (including booking fee) per area category
            val priceMap: MutableMap<String, MutableList<Double>> = mutableMapOf()
            // With no ticket types loaded yet, priceMap stays empty and every category price is
            // set to null below.
            viewModel.ticketTypesLiveData.value?.forEach { ticketType ->
                zonalPricingData.areaCategories.forEach { category ->
                    if (category.ticketCodes.contains(ticketType.headOfficeGroupingCode ?: "")) {
                        // Price in dollars including any override fee: 1500 cents plus an override
                        // of 150 gives (1500 + 150) / 100 = 16.5; with no override it gives 15.0.
                        val bookingCharge = (ticketType.priceInCents + (ticketType.bookingFeeOverridePriceCents?.toDouble()
                            ?: 0.0)) / 100
                        priceMap.getOrPut(category.areaCategoryHOPK) {
                            mutableListOf()
                        }.also {
                            it.add(bookingCharge)
                        }
                    }
                }
            }
            // Every category is overwritten, so a category that no ticket type matches gets a null
            // price.
            zonalPricingData.areaCategories.forEach { category ->
                category.price = priceMap[category.areaCategoryHOPK]?.minOrNull()
            }

            // Uses white as the tile colour when none is supplied.
            seatCategoriesAdapter.updateData(zonalPricingData.areaCategories, zonalPricingData.tileHexColor
                ?: "#FFFFFF")
        })
        // The seat map is loaded 500 ms after each emission and then switched to the main thread;
        // errors are only logged at debug level and end this subscription.
        disposables.add(viewModel.seatMap.delay(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeBy({ Timber.d(it) }) { seatMapMobileData: SeatMapMobileData ->
            binding!!.seatMapView.loadSeatMap(seatMapMobileData,
                object : SeatMapWidgetViewHandler {
                    // On each selection the status is reported before the seat list, so the view
                    // model sees the newest status when it handles the seats.
                    override fun onWidgetSeatSelected(
                        selectedSeats: List<SeatMapSeat>?,
                        seatMapWidgetViewStatus: SeatMapWidgetViewStatus
                    ) {
                        viewModel!!.seatStatusUpdated(seatMapWidgetViewStatus)
                        viewModel!!.selectedSeatsUpdated(selectedSeats)
                    }

                    // The widget's first result carries only a status, with no selected seats.
                    override fun onWidgetStartResult(seatMapWidgetViewStatus: SeatMapWidgetViewStatus) {
                        viewModel.seatStatusUpdated(seatMapWidgetViewStatus)
                    }
                })
        })
        // Validation is a round trip: the view model asks for it, the widget checks the current
        // selection, and the outcome and any broken rules are sent back as a
        // SeatMapValidationResult.
        disposables.add(viewModel.performValidation.observeOn(AndroidSchedulers.mainThread()).subscribeBy({ Timber.d(it) }) {
            binding.seatMapView.validateSeatSelections(object : SeatMapWidgetViewValidationHandler {
                override fun onWidgetValidated(isValidated: Boolean, list: List<SeatMapViolatedSeatSelectionRule>?) {
                    viewModel.seatMapValidationResultReturned(SeatMapValidationResult(isValidated, list))
                }
            })
        })
        // Only IDLE shows the map; other states make it INVISIBLE, so it keeps its layout space,
        // while the spinner, retry button and error views use GONE.
        disposables.add(viewModel.pageStatus.observeOn(AndroidSchedulers.mainThread()).subscribeBy({ Timber.d(it) }) { pageStatus ->
            binding.seatMapView.visibility = if (pageStatus === SeatMapPageStatus.IDLE) View.VISIBLE else View.INVISIBLE
            binding.progressBarPage.visibility = if (pageStatus === SeatMapPageStatus.LOADING) View.VISIBLE else View.GONE
            binding.btnRetry.visibility = if (pageStatus === SeatMapPageStatus.RETRY) View.VISIBLE else View.GONE
            binding.tvSeatMapError.visibility =
                if (pageStatus === SeatMapPageStatus.RETRY || pageStatus === SeatMapPageStatus.SOLD_OUT) View.VISIBLE else View.GONE
            binding.imgSeatMapError.visibility =
                if (pageStatus === SeatMapPageStatus.RETRY || pageStatus === SeatMapPageStatus.SOLD_OUT) View.VISIBLE else View.GONE
            // Error text is set only for RETRY and SOLD_OUT; every other state hides the error
            // views anyway.
            if (pageStatus === SeatMapPageStatus.RETRY) {
                binding.tvSeatMapError.text = getString(R.string.seat_swap_failed_to_load_message)
            } else if (pageStatus === SeatMapPageStatus.SOLD_OUT) {
                binding.tvSeatMapError.text = getString(R.string.seat_map_session_sold_out_error)
            }
            // The footer stays visible while loading, so the continue button remains in place
            // during a reload.
            footer?.visibility =
                if (pageStatus === SeatMapPageStatus.IDLE || pageStatus === SeatMapPageStatus.LOADING) View.VISIBLE else View.GONE
        })
        disposables.add(viewModel.continueEnabled.observeOn(AndroidSchedulers.mainThread()).subscribeBy({ Timber.d(it) }) { continueEnabled ->
            nextButton?.isEnabled = continueEnabled
        })
        // After the seats are ordered, the order timeout is reset before the wizard moves to the
        // next step.
        disposables.add(viewModel.orderSeatsSuccess.observeOn(AndroidSchedulers.mainThread()).subscribeBy({ Timber.d(it) }) {
            val orderState = orderState
            OrderTimeout.resetTimeoutValue(orderState, paymentSettings)
            nextAction()
        })
        // Each alert becomes a dialog Single whose result is ignored; an error from any dialog
        // ends the whole stream, and later alerts are no longer shown.
        disposables.add(viewModel.showAlert.observeOn(AndroidSchedulers.mainThread()).flatMapSingle { dialogInfo ->
            dialogManager.showAlertDialog(
                dialogInfo.title,
                dialogInfo.message,
                getString(R.string.general_ok), null, true
            )
        }.subscribe({}, { throwable -> Timber.e(throwable) }))

        // Uses the nullable fragment context directly when building the toast.
        disposables.add(viewModel.showErrorToast.observeOn(AndroidSchedulers.mainThread()).subscribe({ message: String? ->
            Toast.makeText(
                context,
                message,
                Toast.LENGTH_LONG
            ).show()
        }, { throwable -> Timber.e(throwable) }))
        // While continue is in progress, the spinner replaces the button label and touches are
        // blocked; blocking is skipped when the host activity is not a ForegroundActivity.
        disposables.add(viewModel.continueButtonInProgress.observeOn(AndroidSchedulers.mainThread()).subscribeBy({ Timber.d(it) }) { continueButtonInProgress ->
            progressBar?.visibility = if (continueButtonInProgress) View.VISIBLE else View.GONE
            nextButton?.text = if (continueButtonInProgress) "" else getString(R.string.general_continue)
            val activity = activity as? ForegroundActivity
            activity?.setTouchEnabled(!continueButtonInProgress)
        })
        // Retry runs the same initialise call that onStart makes.
        binding.btnRetry.setOnClickListener { viewModel.initialise() }
        // A cancelled order leaves the flow for the default page.
        disposables.add(viewModel.orderCancelEvent.observeOn(AndroidSchedulers.mainThread()).subscribeBy({ Timber.d(it) }) { navigationController.showDefaultPage(null) })
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the seat map, validation, status and button subscriptions so none of them touch the
        // destroyed binding.
        disposables.clear()
    }


    override fun onPause() {
        super.onPause()
        // Footer views are removed here and added again by displayFooter on the next resume.
        footer?.removeAllViews()
        OrderTimeout.cancelTimer(orderTimeout)
    }

    override fun onResume() {
        super.onResume()
        footerActivityManager.displayFooter(activity, this, true)

        titleManager.displayTitle(R.string.menu_heading_pick_your_seats)
        // Cancels any earlier timer before a new one is created, so timers never stack up.
        OrderTimeout.cancelTimer(orderTimeout)
        val orderState = orderState
        // The last argument is true only when no loyalty member is logged in.
        orderTimeout = OrderTimeout.resumeTimer(
            fragmentManager,
            orderState,
            paymentSettings,
            orderTimerHelper!!.timerTextView,
            context,
            !loyaltyMemberStorage.isMemberLoggedIn
        )
        // Updates the badge to match the timer that was just created, which may be null.
        orderTimerHelper!!.refreshState(orderTimeout)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the seat map reloads when the screen comes back from the
        // background.
        viewModel.initialise()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts with no categories and a white tile colour until the ticket-category observer
        // supplies data.
        seatCategoriesAdapter = SeatCategoryAdapter(emptyList(), "#FFFFFF", vistaSettings.currencySymbol)
        val seatCategoriesView: RecyclerView = binding.categoriesRecycler
        seatCategoriesView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        seatCategoriesView.adapter = seatCategoriesAdapter
        // When zonal pricing is off, prices are still calculated, but the category strip is
        // hidden.
        seatCategoriesView.visibility = if (vistaSettings.showZonalPricingEnabled) View.VISIBLE else View.GONE
    }
}
