/*
 * Shows the payment options and partial payments for an order, connecting a
 * PaymentOptionsListViewModel to two RecyclerView adapters and keeping the order countdown running
 * while the screen is visible. onCreate injects dependencies, gets the view model and binds its
 * observable lists to the adapters once. onStart subscribes to the view model's streams and list
 * callbacks; onStop undoes both, so updates reach the views only while started. onResume prepares
 * the order timeout and starts a fresh timer, and onPause cancels it. While the payment form is
 * processing, touches on the whole window are disabled.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.decorators.BottomSpaceDecoration
import nz.co.garlerex.android.movie.abc.adapters.payment.PartialPaymentListAdapter
import nz.co.garlerex.android.movie.abc.adapters.payment.PaymentOptionsListAdapter
import nz.co.garlerex.android.movie.abc.databinding.FragmentPaymentOptionsBinding
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.TotalPartialPaymentViewModel
import nz.co.garlerex.android.movie.abc.observables.ListChangerForRecyclerViewAdapter
import nz.co.garlerex.android.movie.abc.ui.fragments.content.IBackNavigationFragment
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.OrderTimerViewHelper
import nz.co.garlerex.android.movie.abc.utils.KeyboardUtils
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout
import nz.co.garlerex.android.movie.abc.utils.StatefulProgressButtonUtils
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import nz.co.garlerex.android.movie.abc.utils.toRx
import io.reactivex.internal.functions.Functions
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers

class PaymentOptionsFragment : Fragment(), IBackNavigationFragment
{
    @Inject private lateinit var dialogManager: DialogManager

    @Inject private lateinit var stringResources: StringResources

    private lateinit var binding: FragmentPaymentOptionsBinding
    // Null until the first resumeTimer call, so cancelTimer can receive null here.
    private var orderTimeout: OrderTimeout? = null
    private lateinit var orderTimerHelper: OrderTimerViewHelper
    private lateinit var paymentOptionsViewModel: PaymentOptionsListViewModel

    // Both adapters are created with the fragment, not the view, so they are not rebuilt when the
    // view is.
    private val adapter: PaymentOptionsListAdapter = PaymentOptionsListAdapter()
    private val partialPaymentListAdapter: PartialPaymentListAdapter = PartialPaymentListAdapter()
    // These listeners turn the view model's list changes into adapter notifications. They are
    // attached only between onStart and onStop.
    private val rowModelsChangeListener = ListChangerForRecyclerViewAdapter<Any>(adapter)
    private val partialPaymentsChangeListener = ListChangerForRecyclerViewAdapter<TotalPartialPaymentViewModel>(partialPaymentListAdapter)

    // It is cleared, not disposed, in onStop, so the same container can take new subscriptions on
    // the next onStart.
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onBackPressed(): Boolean
    {
        KeyboardUtils.hideKeyboard(this)
        // The view model decides whether the back press is consumed. The keyboard is hidden first
        // in either case.
        return paymentOptionsViewModel.goBack()
    }

    override fun onCreate(bundle: Bundle?)
    {
        super.onCreate(bundle)
        Injection.getInjector().injectMembers(this)
        // Any failure to get the view model is logged and then rethrown, because nothing else in
        // the fragment can work without it.
        paymentOptionsViewModel = try
        {
            ViewModelProviders.of(this, ViewModelUtils.cachedViewModelFactory).get(PaymentOptionsListViewModelImpl::class.java)
        }
        catch (e: Exception)
        {
            Timber.e(e)
            throw RuntimeException("Can not instantiate view model: ${PaymentOptionsListViewModel::class.java.canonicalName}")
        }
        // On recreation this receives the bundle that saveInstanceState filled.
        paymentOptionsViewModel.create(this, bundle)

        // Adapters are bound to the view model's lists once here, rather than on each view
        // creation.
        adapter.setModels(paymentOptionsViewModel.rowModels)
        partialPaymentListAdapter.setModels(paymentOptionsViewModel.partialPaymentsToDisplay)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View?
    {
        binding = FragmentPaymentOptionsBinding.inflate(inflater, group, false)
        // Gives the layout's data-binding expressions access to the view model.
        binding.viewModel = paymentOptionsViewModel
        return binding.root
    }

    override fun onPause()
    {
        super.onPause()
        // The timer stops while the fragment is paused, and onResume builds a new one.
        OrderTimeout.cancelTimer(orderTimeout)
    }

    override fun onResume()
    {
        super.onResume()

        // This runs before resumeTimer, which reads the same OrderState and PaymentSettings.
        OrderTimeout.resetTimeoutIfNull(Injection.getInjector().getInstance(OrderState::class.java),
                                        Injection.getInjector().getInstance(PaymentSettings::class.java))
        resumeTimer()
    }

    override fun onSaveInstanceState(outState: Bundle)
    {
        super.onSaveInstanceState(outState)
        paymentOptionsViewModel.saveInstanceState(outState)
    }

    override fun onStart()
    {
        super.onStart()
        // Sets the window's touch state from the current processing flag before any change is
        // observed.
        refreshProgressState()

        // Every subscription below switches to the main thread, because each one touches views,
        // dialogs or the timer.
        disposables.add(paymentOptionsViewModel.selectionChangedEvent
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(this::onSelectionChanged, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))
        disposables.add(paymentOptionsViewModel.approvedPartialPaymentMethods.toRx()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ refreshPartialPayments() }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))
        disposables.add(paymentOptionsViewModel.paymentFormIsProcessing.toRx()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ refreshProgressState() }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))
        // When the view model asks for a reset, the running timer is cancelled and the order's
        // date stamp is reset through OrderState.
        disposables.add(paymentOptionsViewModel.resetOrderTimer
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe({ OrderTimeout.cancelTimerAndResetDateStamp(orderTimeout,
                                                            Injection.getInjector().getInstance(OrderState::class.java)) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))
        // Each (title, message) emission is mapped to the Single returned by showAlertDialog, with
        // delayErrors set to false. Dialog results are ignored and errors are only logged.
        disposables.add(ObservableFlatMapSingle(paymentOptionsViewModel.alertDialog, { (title, message) ->
                                                                          dialogManager.showAlertDialog(title, message, positiveButtonLabel = stringResources.getString(R.string.general_ok),
                                                                                                        activity = activity)

                                                                      }, false)
                                                                      .subscribeBy(onError = { Timber.e(it) }, onNext = { }))
        // These callbacks are removed in onStop, so adapters get change notifications only while
        // the fragment is started.
        paymentOptionsViewModel.rowModels.addOnListChangedCallback(rowModelsChangeListener)
        paymentOptionsViewModel.partialPaymentsToDisplay.addOnListChangedCallback(partialPaymentsChangeListener)
        // Applies the current approved partial payments once at start, in addition to later
        // emissions.
        refreshPartialPayments()
    }

    override fun onStop()
    {
        super.onStop()
        // Ends all stream subscriptions from onStart and leaves the container reusable.
        disposables.clear()
        paymentOptionsViewModel.rowModels.removeOnListChangedCallback(rowModelsChangeListener)
        paymentOptionsViewModel.partialPaymentsToDisplay.removeOnListChangedCallback(partialPaymentsChangeListener)
    }

    override fun onViewCreated(view: View, bundle: Bundle?)
    {
        super.onViewCreated(view, bundle)

        // context!! relies on the fragment being attached, which holds once its view exists.
        binding.list.addItemDecoration(BottomSpaceDecoration(context!!))
        binding.list.adapter = adapter
        binding.partialPaymentsList.adapter = partialPaymentListAdapter
        // Needed so that links in the terms text react to taps.
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()

        // Created here and read by resumeTimer. onResume always runs after onViewCreated, so the
        // helper is set by then.
        orderTimerHelper = OrderTimerViewHelper(binding.timerBinding)
    }

    // The old and new selections are both rebound so each row redraws its selected state. The
    // keyboard is hidden on every change.
    private fun onSelectionChanged(state: PaymentOptionSelectionState)
    {
        KeyboardUtils.hideKeyboard(this)

        state.previousSelection?.let({ previous ->
                                         val previousIndex = paymentOptionsViewModel.rowModels.indexOf(previous)
                                         adapter.notifyItemChanged(previousIndex)
                                     })

        state.currentSelection?.let({ current ->
                                        val selectedIndex = paymentOptionsViewModel.rowModels.indexOf(current)
                                        adapter.notifyItemChanged(selectedIndex)
                                        // The scroll waits for the medium animation time and is
                                        // skipped if the list is still animating or laying out.
                                        // For example, selecting row 4 scrolls to position 4 only
                                        // once the item change has settled.
                                        binding.list.postDelayed(
                                            {
                                                if (!binding.list.isAnimating && !binding.list.isComputingLayout)
                                                    binding.list.smoothScrollToPosition(selectedIndex)
                                            },
                                            resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
                                    })
    }

    // With fewer than 3 approved methods the list wraps its content. Otherwise it is fixed at 2.5
    // × 48dp = 120dp, so at density 2.0 the height is 240px. A layout is requested only when the
    // height actually changes.
    private fun refreshMaxHeightForPartialPayments()
    {
        if (paymentOptionsViewModel.approvedPartialPaymentMethods.size < 3)
        {
            binding.partialPaymentsList.apply {
                if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT)
                {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    requestLayout()
                }
            }
        }
        else
        {
            binding.partialPaymentsList.apply {
                val height = (resources.displayMetrics.density * 48 * 2.5).toInt()
                if (layoutParams.height != height)
                {
                    layoutParams.height = height
                    requestLayout()
                }
            }
        }
    }

    private fun refreshPartialPayments()
    {
        refreshMaxHeightForPartialPayments()
        // The height is adjusted first, and then the view model receives the current approved
        // methods.
        paymentOptionsViewModel.updatePartialPayments(paymentOptionsViewModel.approvedPartialPaymentMethods)
    }

    private fun refreshProgressState()
    {
        // Window touch is turned off while the form is processing and back on otherwise.
        StatefulProgressButtonUtils.setWindowTouchEnabled(activity, !paymentOptionsViewModel.paymentFormIsProcessing.get())
    }

    private fun resumeTimer()
    {

        // The previous timer is cancelled before its reference is replaced, so two timers never
        // tick together.
        OrderTimeout.cancelTimer(orderTimeout)
        orderTimeout = OrderTimeout.resumeTimer(fragmentManager,
                                                Injection.getInjector().getInstance(OrderState::class.java),
                                                Injection.getInjector().getInstance(PaymentSettings::class.java),
                                                orderTimerHelper.timerTextView,
                                                context,
                                                false)
        // The timer view is refreshed from the new timeout object.
        orderTimerHelper.refreshState(orderTimeout)

    }
}
