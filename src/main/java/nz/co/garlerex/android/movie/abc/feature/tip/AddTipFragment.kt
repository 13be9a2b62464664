/*
 * Lets the user add a tip to an order with four preset chips, a custom percent field and a custom
 * amount field, all feeding AddTipViewModel. The view model's viewData drives both the layout
 * binding and a footer checkout button that shows the total with the tip. Submitting goes through
 * the view model, and its submittedResult either toggles the footer spinner, shows a toast on
 * error, or advances the state machine with CONTINUE. An order countdown timer runs from onStart
 * to onStop. onCreateFooter expects getFooterContent to have set nextButton already.
 */
package nz.co.garlerex.android.movie.abc.feature.tip

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.AddTipFragmentBinding
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.footer.IFooter
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterActivityManager
import nz.co.garlerex.android.movie.abc.statemachine.Action
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.OrderTimerViewHelper
import nz.co.garlerex.android.movie.abc.utils.DecimalDigitsInputFilter
import nz.co.garlerex.android.movie.abc.utils.KeyboardUtils
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout
import nz.co.garlerex.android.movie.abc.utils.ResultStateError
import nz.co.garlerex.android.movie.abc.utils.ResultStateIdle
import nz.co.garlerex.android.movie.abc.utils.ResultStateLoading
import nz.co.garlerex.android.movie.abc.utils.ResultStateSuccess
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import nz.co.garlerex.android.movie.abc.utils.observeEventOnView
import nz.co.garlerex.android.movie.abc.utils.observeOnView
import nz.co.garlerex.android.movie.abc.utils.orZero
import nz.co.garlerex.android.movie.abc.utils.toast
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.rxkotlin.plusAssign
import com.jakewharton.rxbinding3.widget.textChanges

class AddTipFragment : VistaContentFragment(),
    IFooter {

    @Inject
    lateinit var stateMachineActions: IStateMachineActions

    @Inject
    private lateinit var footerActivityManager: IFooterActivityManager

    @Inject
    private lateinit var paymentSettings: PaymentSettings

    @Inject
    private lateinit var orderState: OrderState

    private lateinit var binding: AddTipFragmentBinding

    private lateinit var nextButton: Button
    private lateinit var progressBar: ProgressBar
    private var nextButtonText: Spanned? = null
    private var footer: ViewGroup? = null
    private var orderTimeout: OrderTimeout? = null
    private lateinit var orderTimerHelper: OrderTimerViewHelper

    private lateinit var viewModel: AddTipViewModel

    private val compositeDisposable = CompositeDisposable()

    private fun bindLoadingState(isLoading: Boolean) {
        // The footer views only exist once the footer content has been inflated
        if (::nextButton.isInitialized) {
            // While loading, the label is blanked and later restored from nextButtonText, which
            // stays null until viewData has emitted once.
            nextButton.text = if (isLoading) "" else nextButtonText
            nextButton.isEnabled = !isLoading
        }
        if (::progressBar.isInitialized) {
            progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    private fun startTimer() {
        // startTimer runs on every onStart, so any earlier timer is cancelled first to keep only
        // one running.
        orderTimeout?.let(OrderTimeout::cancelTimer)
        // The new timer is stored and also passed to orderTimerHelper.refreshState, so the badge
        // reflects it straight away.
        orderTimeout = OrderTimeout.startTimer(
            fragmentManager,
            orderState,
            paymentSettings,
            orderTimerHelper.timerTextView,
            context,
            false
        ).also(orderTimerHelper::refreshState)
    }

    override fun getFooterContent(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.wizard_bottom, null, false)
        // The `!!` throws if the wizard_bottom layout lacks these ids, which would fail the footer
        // setup immediately.
        nextButton = view.findViewById<Button>(R.id.wizard_bottom_next_button)!!
        progressBar = view.findViewById<ProgressBar>(R.id.wizard_bottom_spinner)!!
        return view
    }

    override fun onBackPressed(): Boolean {
        KeyboardUtils.hideKeyboard(this)
        // Leaving the screen discards the tip in the view model before the default back handling
        // runs.
        viewModel.removeTip();
        return super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injected fields must be set here, because onResume uses footerActivityManager and
        // startTimer uses orderState and paymentSettings.
        Injection.getInjector().injectMembers(this)
        viewModel = with(ViewModelUtils) { getViewModel<AddTipViewModel>() }
    }

    override fun onCreateFooter(footer: ViewGroup) {
        this.footer = footer

        observeOnView(viewModel.viewData) {
            // The label is bold and followed by the total including the tip. The result is kept so
            // bindLoadingState can restore it after loading.
            nextButtonText = Html.fromHtml("<b> ${getString(R.string.order_summary_checkout_button_label)} </b> ${it.orderTotalWithTip}")
            nextButton.text = nextButtonText
        }

        // The click only starts submission; the outcome arrives through submittedResult, which is
        // observed in onViewCreated.
        nextButton.setOnClickListener { viewModel.submit() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AddTipFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // clear keeps the CompositeDisposable usable, so a recreated view can add new
        // subscriptions to the same instance.
        compositeDisposable.clear()

        super.onDestroyView()
    }

    override fun onPause() {
        // The footer is emptied on pause and rebuilt by displayFooter in onResume.
        footer?.removeAllViews()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        footerActivityManager.displayFooter(activity, this, true)
    }

    override fun onStart() {
        super.onStart()

        startTimer()
    }

    override fun onStop() {
        // The timer only runs while the fragment is started; nulling it stops startTimer from
        // cancelling it a second time.
        orderTimeout?.let(OrderTimeout::cancelTimer)
        orderTimeout = null
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        activity?.title = getString(R.string.add_tip_page_title)

        orderTimerHelper = OrderTimerViewHelper(binding.timerBadge)
        // Limits the custom amount to two digits after the decimal point.
        binding.tipCustomAmountEditText.filters = arrayOf(DecimalDigitsInputFilter(digitsAfterZero = 2))

        // Each chip emits its index from 0 to 3, which selectOption receives as the chosen preset.
        compositeDisposable += Observable.merge(
            binding.tipOption0Chip.clicks().map { 0 },
            binding.tipOption1Chip.clicks().map { 1 },
            binding.tipOption2Chip.clicks().map { 2 },
            binding.tipOption3Chip.clicks().map { 3 }
        ).subscribe { option ->
            viewModel.selectOption(option)
            KeyboardUtils.hideKeyboard(this)
        }

        compositeDisposable += binding.customAmountButton.clicks().subscribe {
            // Choosing a custom amount zeroes the custom percent.
            viewModel.tipCustomPercent = 0
        }

        compositeDisposable += binding.tipCustomPercentEditText.textChanges().subscribe {
            // Only a focused field is being typed in by the user. The viewData observer calls
            // setText on unfocused fields, and those changes must not flow back into the view
            // model. Typing "15" gives 15, while "" or "abc" falls back through orZero.
            if (binding.tipCustomPercentEditText.isFocused) {
                viewModel.tipCustomPercent = it.toString().toLongOrNull().orZero()
            }
        }

        compositeDisposable += binding.tipCustomAmountEditText.textChanges().subscribe {
            if (binding.tipCustomAmountEditText.isFocused) {
                // For example "12.5" becomes 12.5, and a lone "." fails to parse and falls back
                // through orZero.
                viewModel.tipCustomAmount = it.toString().toBigDecimalOrNull().orZero()
            }
        }

        observeOnView(viewModel.viewData) {

            binding.viewData = it
            binding.tipCustomAmountEditText.apply {
                // A focused field is left alone so the text the user is typing is not overwritten.
                if (!isFocused) setText(it.tipTotalNoCurrencySymbol)
            }

            binding.tipCustomPercentEditText.apply {
                if (!isFocused) setText(it.tipCustomPercent)
            }
        }

        observeEventOnView(viewModel.submittedResult) { result ->
            when (result) {
                is ResultStateError -> {
                    bindLoadingState(false)
                    // Only TipExceedMaximumException gets its own message; every other error shows
                    // a generic toast.
                    when (result.error) {
                        is TipExceedMaximumException -> {
                            toast(R.string.add_tip_exceeds_maximum)
                        }

                        else -> {
                            toast(R.string.get_help_error_message)
                        }
                    }
                }
                is ResultStateIdle -> {
                }
                is ResultStateLoading -> {
                    bindLoadingState(true)
                }
                is ResultStateSuccess -> {
                    bindLoadingState(false)
                    // On success the spinner is hidden and the wizard moves on to its next step.
                    stateMachineActions.next(Action.CONTINUE)
                }
            }
        }

        // The reset runs after all observers are attached, so the cleared selection reaches the
        // bindings and the footer.
        viewModel.resetTipSelection()
    }
}
