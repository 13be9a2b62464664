/*
 * Shows the seat map for an existing booking and lets the user pick replacement seats and swap to
 * them. onCreate reads the booking and cinema ids from the arguments and starts the view model.
 * onCreateView then subscribes to the view model's streams to load the map widget, switch between
 * loading, error and idle layouts, and drive the swap button, dialogs and toolbar. Widget
 * callbacks send seat status and selections back to the view model, and validation runs when the
 * view model asks for it. All subscriptions live in one CompositeDisposable that onDestroyView
 * clears, so they are rebuilt whenever the view is created again.
 */
package nz.co.garlerex.android.movie.abc.feature.seatswap

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.FragmentSeatSwapBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapPageStatus
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapValidationResult
import nz.co.garlerex.android.movie.abc.ui.activities.ForegroundActivity
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetViewHandler
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetViewStatus
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetViewValidationHandler
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.result.SeatMapViolatedSeatSelectionRule
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeat
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

class SeatSwapFragment : Fragment() {
    private lateinit var binding: FragmentSeatSwapBinding
    /**
     * Filled in by the injectMembers call in onCreate, so it is available before onCreateView
     * subscribes to the dialog streams.
     */
    @Inject private lateinit var dialogManager: DialogManager
    private lateinit var viewModel: SeatSwapViewModel
    /**
     * Cleared rather than disposed in onDestroyView, so the same container accepts new
     * subscriptions when the view is recreated.
     */
    private val disposables = CompositeDisposable()
    /**
     * Assigned only when both argument strings are present; onRetryClicked reads both, so retry
     * relies on this assignment having happened.
     */
    private lateinit var bookingId: String
    private lateinit var cinemaId: String

    companion object {
        val TAG = "SeatSwapFragment"
        private const val KEY_BOOKING_ID = "key_booking_id"
        private const val KEY_CINEMA_ID = "key_cinema_id"

        /**
         * The ids go into the fragment's arguments bundle, which the framework keeps when it
         * recreates the fragment, so onCreate can read them back.
         */
        fun newInstance(bookingId: String, cinemaId: String): SeatSwapFragment {
            Bundle().let {
                it.putString(KEY_BOOKING_ID, bookingId)
                it.putString(KEY_CINEMA_ID, cinemaId)
                return SeatSwapFragment()
                        .apply { arguments = it }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before anything uses dialogManager.
        Injection.getInjector().injectMembers(this)

        viewModel = ViewModelUtils.getViewModel(this, SeatSwapViewModel::class.java)

        arguments?.let {
            val bk = it.getString(KEY_BOOKING_ID)
            val cnm = it.getString(KEY_CINEMA_ID)
            if (bk != null && cnm != null) {
                bookingId = bk
                cinemaId = cnm
                // The last argument is true on this first load and false when the retry button
                // calls initialise again.
                viewModel.initialise(bk, cnm, true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the framework attaches the returned root.
        binding = FragmentSeatSwapBinding.inflate(inflater)

        with(binding) {
            // Each seatMap emission reloads the widget with a fresh handler that reports back to
            // the view model.
            disposables.add(
                    viewModel.seatMap.subscribeBy(onNext = { seatMapWidgetSeatMap ->
                        binding.seatMapView.loadSeatMap(seatMapWidgetSeatMap, object : SeatMapWidgetViewHandler {
                            // Status is forwarded before the selection, so the view model already
                            // has the new status when it handles the selected seats.
                            override fun onWidgetSeatSelected(selectedSeats: List<SeatMapSeat>?, status: SeatMapWidgetViewStatus) {
                                viewModel.seatStatusUpdated(status)
                                viewModel.selectedSeatsUpdated(selectedSeats)
                            }

                            override fun onWidgetStartResult(status: SeatMapWidgetViewStatus) {
                                viewModel.seatStatusUpdated(status)
                            }
                        })
                    })
            )

            // The view model triggers validation, the widget checks the current selection, and the
            // callback wraps the result in a SeatMapValidationResult for the view model.
            disposables.add(viewModel.performValidation
                    .subscribe { binding.seatMapView.validateSeatSelections(object : SeatMapWidgetViewValidationHandler {
                        override fun onWidgetValidated(isValid: Boolean, errors: List<SeatMapViolatedSeatSelectionRule>?) {
                            viewModel.seatMapValidationResultReturned(SeatMapValidationResult(isValid, errors))
                        }
                    }) }
            )

            // For example, LOADING keeps the map's space but hides it, shows the page spinner and
            // keeps the footer. RETRY shows the error text, image and retry button and hides the
            // footer. SOLD_OUT shows the error without a retry button.
            disposables.add(viewModel.seatPageStatus
                    .subscribe { status ->
                        seatMapView.isInvisible = status != SeatMapPageStatus.IDLE
                        progressBarPage.isVisible = status == SeatMapPageStatus.LOADING
                        btnRetry.isVisible = status == SeatMapPageStatus.RETRY
                        tvSeatMapError.isVisible = status == SeatMapPageStatus.RETRY || status == SeatMapPageStatus.SOLD_OUT
                        imgSeatMapError.isVisible = status == SeatMapPageStatus.RETRY || status == SeatMapPageStatus.SOLD_OUT

                        // Text changes only for RETRY and SOLD_OUT; in other states the old text
                        // stays but is hidden.
                        if (status == SeatMapPageStatus.RETRY) {
                            tvSeatMapError.text = getString(R.string.seat_swap_failed_to_load_message)

                        } else if (status == SeatMapPageStatus.SOLD_OUT) {
                            tvSeatMapError.text = getString(R.string.seat_map_session_sold_out_error)
                        }

                        footerGroup.isVisible = status == SeatMapPageStatus.IDLE || status == SeatMapPageStatus.LOADING
                    })

            disposables.add(viewModel.selectedSeatsInformation
                    .subscribe { tvSeatInfo.text = it }
            )

            disposables.add(viewModel.seatSwapEnabled
                    .subscribe { btnSwapSeats.isEnabled = it }
            )

            // The success message is shown in a dialog, and the screen is left through a back
            // press whether the dialog completes or fails.
            disposables.add(viewModel.seatSwapSuccess
                    .flatMapSingle {
                        dialogManager.showAlertDialog(
                                null,
                                it,
                                getString(R.string.general_ok),
                                null,
                                cancelable = true
                        )
                    }
                    .subscribe(
                            { activity?.onBackPressed() },
                            { activity?.onBackPressed() }
                    )
            )

            // Dialog results are ignored and dialog errors are only logged.
            disposables.add(
                    viewModel.showAlert
                            .flatMapSingle {
                                dialogManager.showAlertDialog(
                                        it.title,
                                        it.message,
                                        getString(R.string.general_ok),
                                        null,
                                        cancelable = true
                                )
                            }
                            .subscribe(
                                    { },
                                    { Timber.e(it) }
                            )
            )

            // combineLatest emits only once both streams have emitted. While a swap runs, the
            // button text is blanked so the spinner shows alone. For example, true with "Swap"
            // gives an empty label and a visible spinner, and false restores "Swap".
            disposables.add(Observables.combineLatest(viewModel.seatSwapInProgress, viewModel.buttonText)
                    .subscribe { (isSwapInProgress, buttonText) ->
                        binding.progressBarButton.isVisible = isSwapInProgress
                        binding.btnSwapSeats.text = if (isSwapInProgress) "" else buttonText
                        // Disable touch while the swap is in progress
                        (activity as? ForegroundActivity)?.setTouchEnabled(!isSwapInProgress)
                    }
            )

            disposables.add(viewModel.title
                    .subscribe {setupToolbar(binding.toolbar, it)}
            )

            // Writes the text only when the button spinner is hidden, so a new label cannot
            // replace the blank text during a swap.
            disposables.add(viewModel.buttonText
                    .subscribe{ if (!progressBarButton.isVisible) btnSwapSeats.text = it }
            )

            btnSwapSeats.setOnClickListener { onSwapSeatsClicked(it) }
            btnRetry.setOnClickListener { onRetryClicked(it) }

            return root
        }
    }

    /**
     * Runs on every title emission and reinstalls the toolbar as the support action bar each time.
     */
    private fun setupToolbar(toolbar: Toolbar, title: String) {
        (activity as? AppCompatActivity)?.let { activity ->
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar?.setDisplayShowHomeEnabled(true)
            activity.supportActionBar?.title = title
            val upArrow = ContextCompat.getDrawable(activity, R.drawable.ic_close_black)
            // mutate() gives this drawable its own state, so the white tint does not change other
            // users of the same resource.
            upArrow?.mutate()?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            toolbar.navigationIcon = upArrow
            // The close icon behaves like the back button.
            toolbar.setNavigationOnClickListener { activity.onBackPressed() }
        }
    }

    private fun onSwapSeatsClicked(view: View) {
        viewModel.swapSeatsClicked()
    }

    private fun onRetryClicked(view: View) {
        // Reloads with the stored ids, passing false as the last argument instead of the true used
        // on first load.
        viewModel.initialise(bookingId, cinemaId, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the view subscriptions once the binding's views are gone; clear() leaves the
        // container usable for the next onCreateView.
        disposables.clear()
    }
}
