/*
 * Runs the payment-options screen of the ticketing flow. It builds the row list (customer details,
 * saved wallet cards, then each payment option the settings and order total allow), tracks the
 * selected option and whether it is valid, and charges the order when the user pays. Each approved
 * option adds a PartialPayment to approvedPartialPaymentMethods. While a balance remains, the
 * chain stops silently and the option states are recomputed. Once nothing is outstanding, the
 * approved payments go to the payment service and the flow moves to the booking summary. create
 * must run first, and updatePartialPayments sets the remainingToPay that the label and option
 * availability read.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.android.volley.VolleyError
import com.braintreepayments.api.BraintreeException
import com.braintreepayments.api.UserCanceledException
import com.google.inject.Inject
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.analytics.trackBookingComplete
import nz.co.garlerex.android.movie.abc.analytics.trackPayNow
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentMethod
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionsRepository
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager
import nz.co.garlerex.android.movie.abc.feature.loyalty.NumberFormatHelper
import nz.co.garlerex.android.movie.abc.feature.payments.IPaymentService
import nz.co.garlerex.android.movie.abc.feature.payments.PaymentError
import nz.co.garlerex.android.movie.abc.feature.payments.errors.AlreadyAddedGiftCardException
import nz.co.garlerex.android.movie.abc.feature.payments.errors.BlockedGiftCardException
import nz.co.garlerex.android.movie.abc.feature.payments.errors.EmptyGiftCardException
import nz.co.garlerex.android.movie.abc.feature.payments.errors.ExpiredGiftCardException
import nz.co.garlerex.android.movie.abc.feature.payments.errors.GiftCardException
import nz.co.garlerex.android.movie.abc.feature.payments.errors.InvalidGiftCardException
import nz.co.garlerex.android.movie.abc.feature.payments.errors.PaymentException
import nz.co.garlerex.android.movie.abc.feature.payments.masterpass.IMasterPass
import nz.co.garlerex.android.movie.abc.feature.payments.models.CreditCardPartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.models.GiftCardPartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.models.LoyaltyPointsPartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsCancelledException
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsException
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsInsufficientBalanceException
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsInvalidQueryParametersResponseException
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsInvalidTokenResponseException
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsNetworkException
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsUnknownAuthException
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsUnknownException
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.services.QantasPointsService
import nz.co.garlerex.android.movie.abc.feature.payments.webpayment.WebPaymentActivity
import nz.co.garlerex.android.movie.abc.feature.payments.webpayment.WebPaymentException
import nz.co.garlerex.android.movie.abc.feature.selection.SectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IBraintreePaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ICreditCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IGiftCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyGiftCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IMasterpassPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ISavedCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.OcbcPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentMethodModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionType
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.PaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.QantasPointsPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.WebRedirectPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.WebRedirectPaymentOptionsService
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.TotalPartialPaymentViewModel
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.WalletCard
import nz.co.garlerex.android.movie.abc.observables.ObservableField
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions
import nz.co.garlerex.android.movie.abc.statemachine.State
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.utils.MemberBalanceUtils
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout
import nz.co.garlerex.android.movie.abc.utils.orFalse
import nz.co.garlerex.android.movie.abc.utils.toRx
import org.jdeferred.DoneCallback
import timber.log.Timber

/**
 * Screen state is exposed to the view as observable fields and subjects. The private members below
 * do the work, and all failures from the pay chains share the paymentErrorHandling lambda.
 */
class PaymentOptionsListViewModelImpl @Inject constructor(
    private val customerDetailViewModel: ICustomerDetailViewModel,
    private val loyaltyService: LoyaltyService,
    private val loyaltySettings: LoyaltySettings,
    private val numberFormatHelper: NumberFormatHelper,
    private val paymentService: IPaymentService,
    private val masterPass: IMasterPass,
    private val orderState: OrderState,
    private val orderStateService: IOrderStateService,
    private val paymentSettings: PaymentSettings,
    private val stringResources: StringResources,
    private val bookingDisplayData: IBookingDisplayData,
    private val stateMachineActions: IStateMachineActions,
    private val navigationController: NavigationController,
    private val errorPresenter: IErrorPresenter,
    private val currencyDisplayFormatting: CurrencyDisplayFormatter,
    private val uiFlowSettings: UiFlowSettings,
    private val dialogManager: DialogManager,
    private val connectivitySettings: ConnectivitySettings,
    private val selectedConcessions: SelectedConcessions,
    private val qantasPointsService: QantasPointsService,
    val analyticsService: IAnalyticsService,
    private val titleManager: ITitleManager,
    private val redirectPaymentOptionsService: WebRedirectPaymentOptionsService,
    private val concessionsRepository: ConcessionsRepository
) : ViewModel(), PaymentOptionsListViewModel {

    /**
     * Held weakly so the view model does not keep the screen's lifecycle owner alive. Rows that
     * are LifecycleObservers are attached to and detached from this owner's lifecycle.
     */
    private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null
    /**
     * Shared onError handler for payNow and proceedWithoutPaymentMethods. It first clears the
     * processing flag so the form becomes usable again, then chooses an alert by error type.
     */
    private val paymentErrorHandling: (Throwable) -> Unit = { error ->

        paymentFormIsProcessing.set(false)

        // Drop the last approved payment when the approved payments had covered the whole balance;
        // its option, which the approval had deselected, is selected again for the retry
        if (approvedPartialPaymentMethods.isNotEmpty() && outstandingBalanceCents == 0) {
            val dropped = approvedPartialPaymentMethods.removeAt(approvedPartialPaymentMethods.lastIndex)
            rowModels.filterIsInstance<IPaymentOptionViewModel>().firstOrNull { it.type == dropped.type }?.let { selectOption(it) }
        }

        when (error) {
            is QantasPointsException -> handleQantasPointsException(error)
            is BraintreeException -> showBraintreePaymentFailedErrorAlert(error)
            is InsufficientFundsException -> Unit
            is WebPaymentException -> {
                // An interrupted web payment ends without an alert. Other web payment results show
                // the failure dialog.
                if (error.result.error != WebPaymentActivity.Result.Error.Interrupted) showWebPaymentFailedErrorAlert()
            }
            is GiftCardException -> handleGiftCardException(error)
            is PaymentException -> handleConnectPaymentException(error)
            is PaymentError -> handleConnectPaymentException(PaymentErrorMapperKt.toPaymentException(error))
            is OcbcAppNotFoundError ->  handleOcbcAppNotFoundError()
            else -> handleGeneralError(error)
        }
    }

    /**
     * Used by checkOutstandingBalance as a signal, not a failure. The partial payment is already
     * recorded and a balance remains, so paymentErrorHandling ignores it and no alert appears.
     */
    class InsufficientFundsException : Exception()

    /**
     * Holds the formatted loyalty points text, or null when the order has no points total. Set in
     * updatePartialPayments.
     */
    private val pointsAmount = ObservableField<String>()

    /**
     * One TotalPartialPaymentViewModel per listed partial payment. It is rebuilt from scratch on
     * each updatePartialPayments call.
     */
    private val partialPaymentsToDisplay: ObservableList<TotalPartialPaymentViewModel> =
        ObservableArrayList()

    /**
     * Mixed list of section headings, the customer detail view model and payment option view
     * models. Members filter it by type, so row order is display order.
     */
    private val rowModels: ObservableArrayList<Any> = ObservableArrayList()

    /**
     * Starts true and stays true until the loadPageData chain finishes.
     */
    private val paymentFormIsPreparing = ObservableBoolean(true)
    private val paymentFormIsValid = ObservableBoolean(false)
    private val paymentFormIsProcessing = ObservableBoolean(false)

    /**
     * Payments approved so far, in approval order. The error handler relies on this order when it
     * drops the last entry, and the list is saved to the Bundle as parcelables.
     */
    private val approvedPartialPaymentMethods: ObservableArrayList<PartialPayment> =  ObservableArrayList()

    /**
     * Emits the previous and new selection each time selectOption changes the selected row.
     */
    private val selectionChangedEvent = PublishSubject.create<PaymentOptionSelectionState>()
    /**
     * Pinged only when paying with Qantas points.
     */
    private val resetOrderTimer = PublishSubject.create<Unit>()

    private val alertDialog: PublishSubject<PaymentErrorDialog> = PublishSubject.create()

    /**
     * Rebuilt by refreshPayButtonLabel whenever the retry flag or remainingToPay changes.
     */
    private val payButtonLabel = ObservableField<SpannableString>()

    /**
     * When true, the pay button shows the retry text. The init block re-renders the label on every
     * change of this flag.
     */
    private val showPaymentRetryOptions = ObservableBoolean(false)

    private val termsAndConditionsAccepted = ObservableBoolean()

    private val termsAndConditionsRequired = ObservableBoolean()

    override fun getPointsAmount() = pointsAmount
    override fun getPartialPaymentsToDisplay() = partialPaymentsToDisplay
    override fun getRowModels() = rowModels
    override fun getPaymentFormIsPreparing() = paymentFormIsPreparing
    override fun getPaymentFormIsValid() = paymentFormIsValid
    override fun getPaymentFormIsProcessing() = paymentFormIsProcessing
    override fun getApprovedPartialPaymentMethods() = approvedPartialPaymentMethods
    override fun getSelectionChangedEvent() = selectionChangedEvent
    override fun getResetOrderTimer() = resetOrderTimer
    override fun getAlertDialog() = alertDialog
    override fun getPayButtonLabel() = payButtonLabel
    override fun getShowPaymentRetryOptions() = showPaymentRetryOptions
    override fun getTermsAndConditionsAccepted() = termsAndConditionsAccepted
    override fun getTermsAndConditionsRequired() = termsAndConditionsRequired

    /**
     * Recreated on every bindSelectionEvents or bindSelectedOptionValidation call. The previous
     * container is disposed first, so no row keeps a stale subscription.
     */
    private var selectionEventHandlers: CompositeDisposable? = null
    private var validationHandlers: CompositeDisposable? = null
    /**
     * Holds the remove-event subscriptions of the partial-payment rows. It is cleared each time
     * those rows are rebuilt.
     */
    private val partialPaymentDisposables = CompositeDisposable()
    private val viewModelDisposables = CompositeDisposable()

    /**
     * Amount in cents still due after the listed partial payments, as computed by
     * updatePartialPayments. The button label and option availability use it.
     */
    private var remainingToPay = 0L

    /**
     * Computed on every read, never stored. For example, an order total of 5000 cents with
     * approved payments of 2000 and 1000 gives 2000. The Long total is narrowed to Int before
     * subtracting.
     */
    private val outstandingBalanceCents: Int
        get() = orderState.orderTotalInCentsIncludingAllFees.toInt() - approvedPartialPaymentMethods.sumBy { it.amountInCents }

    private val concessionCount: Int get() = selectedConcessions.selectionCount()

    /**
     * The first payment row whose optionIsSelected is true, or null when none is selected.
     * Headings and customer rows are skipped.
     */
    private val selectedOption: IPaymentOptionViewModel?
        get() = rowModels.asSequence()
            .filterIsInstance<IPaymentOptionViewModel>()
            .firstOrNull { it.optionIsSelected.get() }

    init {
        // Subscribed once for the whole life of the view model, not per screen creation.
        customerDetailViewModel.customerDetailsEditEvent.subscribe({
            navigationController.showEditCustomerDetail()
        })

        // Any change of the retry flag re-renders the label, so the error handlers only need to
        // set the flag.
        showPaymentRetryOptions
            .toRx()
            .subscribe { refreshPayButtonLabel() }

        // Every toggle of the checkbox is written straight to the order state service. start later
        // reads it back and stop clears it.
        termsAndConditionsAccepted.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, i: Int) {
                orderStateService.acceptTermsAndConditions((observable as ObservableBoolean).get())
            }
        })
    }

    /**
     * Rebinds validity tracking to whichever row is now selected and drops the old row's
     * subscription. If nothing is selected, only the disposal happens.
     */
    private fun bindSelectedOptionValidation() {
        validationHandlers?.dispose()
        validationHandlers = CompositeDisposable()

        selectedOption?.also { selectedOption ->

            validationHandlers?.add(
                selectedOption.paymentInfoIsValid.subscribe { optionValid ->
                    selectedOptionValidationDidChange(optionValid)
                })

            // The subscription is made before this call, so a validity result it publishes reaches
            // paymentFormIsValid.
            selectedOption.validatePaymentInfo()
        }
    }

    /**
     * Runs after the rows are built. Each payment row's selectEvent routes to selectOption, and
     * lifecycle-aware rows are attached to the current owner's lifecycle.
     */
    private fun bindSelectionEvents() {
        selectionEventHandlers?.dispose()
        selectionEventHandlers = CompositeDisposable()
        for (paymentOption in rowModels) {
            if (paymentOption is IPaymentOptionViewModel)
                selectionEventHandlers?.add(
                    paymentOption.selectEvent.subscribe { option: IPaymentOptionViewModel ->
                        selectOption(option)
                    }
                )
            if (paymentOption is LifecycleObserver) {
                lifecycleOwnerRef?.get()?.lifecycle?.addObserver(paymentOption)
            }
        }
    }

    /**
     * Records a payment that an option has just approved. Completion means the order is covered,
     * or the payment was for zero cents, and checkout may continue. Otherwise the options are
     * recomputed and the chain fails with InsufficientFundsException. For example, with a
     * 5000-cent order a 2000-cent gift card leaves 3000 outstanding, so the user must pick another
     * option.
     */
    private fun checkOutstandingBalance(methodUsed: PartialPayment) =
        Completable.create { emitter ->
            cleanApprovedMethodsIfNeed(methodUsed)
            // Added after cleanApprovedMethodsIfNeed, so an exclusive payment ends up as the only
            // entry.
            approvedPartialPaymentMethods.add(methodUsed)

            if (outstandingBalanceCents == 0 || methodUsed.amountInCents == 0) {
                emitter.onComplete()
            } else {
                updatePaymentOptionsForApprovedPaymentMethods()
                emitter.onError(InsufficientFundsException())
            }
        }

    /**
     * Deferred so the approved list is read at subscription time. payNow builds this Single before
     * checkOutstandingBalance has added the latest payment.
     */
    private fun checkoutWithApprovedPaymentMethods() = Single.defer {
        // Cleared first so the zip code comes only from a credit card payment in this request. If
        // there are several, the last one in the list wins.
        orderState.zipCode = null

        // Gift card and loyalty point payments are not sent with the charge request
        val payments = approvedPartialPaymentMethods
            .filter { it !is GiftCardPartialPayment && it !is LoyaltyPointsPartialPayment }
            .map { payment ->
                if (payment is CreditCardPartialPayment) {
                    orderState.zipCode = payment.CustomerZipCode
                }
                val apiModel = payment.toApiModel()
                // Every payment sent in the charge request carries the configured client id.
                apiModel.paymentSystemId = connectivitySettings.clientId
                apiModel
            }

        paymentService.processPayment(payments)
    }

    /**
     * An exclusive payment replaces all earlier approvals. A single-use payment replaces any
     * earlier approval of the same type, so approving the same option again does not stack.
     */
    private fun cleanApprovedMethodsIfNeed(partialPayment: PartialPayment) {
        if (partialPayment.isExclusive)
            approvedPartialPaymentMethods.clear()
        else if (partialPayment.isSingleUse)
            approvedPartialPaymentMethods.removeAll { it.type == partialPayment.type }
    }

    private fun formatAmount(amountCents: Long): String {
        return currencyDisplayFormatting.formatCurrency(orderState.cinemaId, amountCents)
    }

    /**
     * Maps the exception reason to a dialog and then switches the pay button to its retry text.
     */
    private fun handleConnectPaymentException(paymentException: PaymentException) {
        Timber.e(paymentException, "Connect payment exception")

        when (paymentException.reason) {
            PaymentException.Reason.UNEXPECTED_ERROR -> showUnexpectedErrorAlert()
            PaymentException.Reason.PAYMENT_DECLINED -> showPaymentDeclinedErrorAlert()
            PaymentException.Reason.POST_CHARGE_ERROR -> showPostChargeErrorAlert(paymentException.message)
            else -> showUnknownErrorAlert()
        }

        showPaymentRetryOptions.set(true)
    }

    /**
     * Network failures from Volley get the network dialog. Any other error gets the generic one,
     * and either way the retry text is shown.
     */
    private fun handleGeneralError(error: Throwable) {
        when (error) {
            is VolleyError -> when (TaskSuccessState.from(error)) {
                TaskSuccessState.FailedNetworkError -> showNetworkErrorAlert()
                else -> showUnknownErrorAlert()
            }
            else -> showUnknownErrorAlert()
        }

        showPaymentRetryOptions.set(true)
    }

    /**
     * Shows the retry text and publishes a dialog whose message depends on the gift card error.
     * Several messages include the card number carried by the exception.
     */
    private fun handleGiftCardException(exception: GiftCardException) {
        showPaymentRetryOptions.set(true)

        val title = stringResources.getString(R.string.general_error_title)
        val message = when (exception) {
            is InvalidGiftCardException -> stringResources.getString(R.string.payment_gift_card_pin_invalid)
            is EmptyGiftCardException -> stringResources.getString(R.string.payment_gift_card_depleted, exception.cardNumber)
            is ExpiredGiftCardException -> stringResources.getString(R.string.payment_gift_card_expired, exception.cardNumber)
            is AlreadyAddedGiftCardException -> stringResources.getString(R.string.payment_gift_card_used, exception.cardNumber)
            is BlockedGiftCardException -> stringResources.getString(R.string.payment_gift_card_blocked)
            else -> stringResources.getString(R.string.payment_gift_card_error)
        }

        alertDialog.onNext(PaymentErrorDialog(title, message))
    }

    private fun handleOcbcAppNotFoundError() {
        showPaymentRetryOptions.set(true)
        // The text here is fixed in code rather than taken from string resources.
        alertDialog.onNext(PaymentErrorDialog("App installation required", "Please retry after OCBC Pay Anyone installation has completed "))
    }

    /**
     * Cancelling clears the retry text instead of showing an alert. Of these cases, only the auth
     * and token failures also switch the button to retry.
     */
    private fun handleQantasPointsException(exception: QantasPointsException) {
        when (exception) {
            is QantasPointsCancelledException -> resetRetryButton()
            is QantasPointsUnknownAuthException,
            is QantasPointsInvalidTokenResponseException -> {
                showUnknownErrorAlert(stringResources.getString(R.string.qantas_points_auth_error_message))
                showPaymentRetryOptions.set(true)
            }
            is QantasPointsInsufficientBalanceException -> showQantasInsufficientBalanceAlert()
            is QantasPointsNetworkException -> showNetworkErrorAlert()
            is QantasPointsInvalidQueryParametersResponseException,
            is QantasPointsUnknownException -> showUnknownErrorAlert()
            else -> showUnknownErrorAlert()
        }
    }

    /**
     * Runs from create. Approved payments survive only when the screen restores from saved state
     * while rows already exist. A zero-total order is valid immediately, since it needs no option.
     */
    private fun initialSetup(savedInstanceState: Bundle?) {
        if (savedInstanceState == null || rowModels.isEmpty()) approvedPartialPaymentMethods.clear()
        setupTnC()
        loadPageData(savedInstanceState)
        paymentFormIsValid.set(orderState.orderTotalInCentsIncludingAllFees == 0L)
    }

    /**
     * Card entry is offered only when the configured payment method is CREDIT and something is
     * owed.
     */
    private fun isCreditCardAllowed() = paymentSettings.paymentMethod == PaymentMethod.CREDIT &&
            orderState.orderTotalInCentsIncludingAllFees > 0L

    private fun isGiftCardAllowed() = paymentSettings.isGiftCardPaymentEnabled &&
            orderState.orderTotalInCentsIncludingAllFees > 0L

    /**
     * Requires the loyalty feature, a logged-in member flagged as having a gift card, a positive
     * gift card balance (a missing balance counts as 0) and a non-zero order.
     */
    private fun isLoyaltyCardAllowed() =
        loyaltySettings.loyaltyEnabled &&
                loyaltyService.isMemberLoggedIn() &&
                loyaltyService.loyaltyMember?.giftCard.orFalse() &&
                (loyaltyService.loyaltyMember?.giftCardBalance ?: 0.0) > 0 &&
                orderState.orderTotalInCentsIncludingAllFees > 0L

    /**
     * Returns false at the first failed condition: settings off, no payment balance entry, no
     * member, no available points, no available amount (a missing amount counts as none), or a
     * zero order total.
     */
    private fun isPayWithPointsAllowed(): Boolean {

        if (loyaltySettings.loyaltyEnabled.not() || paymentSettings.isLoyaltyPointPaymentEnabled.not()) { return false }

        val member = loyaltyService.loyaltyMember
        val paymentMemberBalance = MemberBalanceUtils.getPaymentMemberBalance(member?.balanceList) ?: return false

        return when {
            member == null -> false
            // Double.MIN_VALUE is the smallest positive double, so this rejects zero and negative
            // balances.
            paymentMemberBalance.available < Double.MIN_VALUE -> false
            (paymentMemberBalance.availableAmount ?: Double.MIN_VALUE) <= Double.MIN_VALUE -> false
            orderState.orderTotalInCentsIncludingAllFees == 0L -> false
            else -> true // Member is available, has points and is eligible.
        }
    }

    private fun isOcbcAllowed() = paymentSettings.ocbcEnabled && orderState.orderTotalInCentsIncludingAllFees > 0

    private fun isBraintreeAllowed(): Boolean = paymentSettings.paymentBraintreeEnabled && orderState.orderTotalInCentsIncludingAllFees > 0

    private fun isQantasPointsAllowed() = qantasPointsService.isQantasPointsPaymentAvailable() && orderState.orderTotalInCentsIncludingAllFees > 0

    private fun isWebPaymentAllowed() = paymentSettings.paymentMethod == PaymentMethod.WEB &&
            orderState.orderTotalInCentsIncludingAllFees > 0L

    /**
     * Controls nothing in this file.
     */
    private fun isPartialPaymentAvailable() = paymentSettings.paymentMethod != PaymentMethod.WEB

    /**
     * Rebuilds the rows unless the screen is restoring and the rows survived. The steps run in a
     * fixed order: customer details, saved cards, fetch web redirect methods, payment options,
     * bind selection events, restore saved state, then clear the preparing flag.
     */
    private fun loadPageData(savedInstanceState: Bundle?) {

        // we don't need create everything twice if there is some saved data
        if (savedInstanceState != null && rowModels.isNotEmpty()) return

        // Old lifecycle-aware rows are detached before clearing, so they stop receiving lifecycle
        // events.
        for (paymentMethod in rowModels) {
            if (paymentMethod is LifecycleObserver) {
                lifecycleOwnerRef?.get()?.lifecycle?.removeObserver(paymentMethod)
            }
        }

        rowModels.clear()

        setupAndAppendCustomerDetailsSection()
            .andThen(setupAndAppendExistingCardsSection())
            .andThen(redirectPaymentOptionsService.getAvailablePaymentMethods(orderState.cinemaId))
            .map {
                // The fetched web redirect methods are passed in. The Single's value is not used
                // after this step.
                setupAndAppendPaymentOptionsSection(it)
            }
            .ignoreElement()
            .andThen(CompletableSource { observer ->
                bindSelectionEvents()
                // Bound only after every row has been appended, because bindSelectionEvents reads
                // rowModels once.
                observer.onComplete()
            })
            .andThen(CompletableSource { observer ->
                restoreInstanceState(savedInstanceState)
                // Restoring runs after binding, so the saved selection can find its row by
                // identifier.
                observer.onComplete()
            })
            .subscribe {
                paymentFormIsPreparing.set(false)
            }
            .addTo(viewModelDisposables)
    }

    /**
     * Booking completion is tracked before the order state is reset, so the tracking call gets the
     * completed order. The booking id is then handed to the display data, and the purchases flow
     * starts at SUCCESS.
     */
    internal fun proceedToBookingSummary(booking: Booking) {
        trackBookingComplete(orderState, concessionCount, loyaltyService.isMemberLoggedIn())

        orderStateService.reset()
        concessionsRepository.clearCache()
        bookingDisplayData.setSelectedBookingId(booking.vistaBookingId, true)

        stateMachineActions.start(StateMachineFlowType.Purchases, State.SUCCESS, State.NONE)
    }

    /**
     * Used only for zero-total orders. It charges whatever approved non-gift-card, non-loyalty
     * payments are left, without going through an option.
     */
    private fun proceedWithoutPaymentMethods() {
        paymentFormIsProcessing.set(true)

        checkoutWithApprovedPaymentMethods()
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                paymentErrorHandling,
                {
                    paymentFormIsProcessing.set(false)
                    proceedToBookingSummary(it)
                })
    }

    /**
     * Bold applies only to the leading text, not the amount. For example, a leading text of three
     * characters and remainingToPay 1250 give that text, a space and the formatted 1250, with
     * characters 0 to 3 bold.
     */
    private fun refreshPayButtonLabel() {
        val defaultString = if (showPaymentRetryOptions.get()) {
            stringResources.getString(R.string.payment_retry)
        } else {
            stringResources.getString(R.string.order_summary_checkout_button_label)
        }

        val spannableString = SpannableString("$defaultString ${formatAmount(remainingToPay)}")
        spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, defaultString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        payButtonLabel.set(spannableString)
    }

    /**
     * Only writes when the flag is set, so an already-cleared flag does not trigger another label
     * refresh.
     */
    private fun resetRetryButton() {
        if (showPaymentRetryOptions.get()) {
            showPaymentRetryOptions.set(false)
        }
    }

    /**
     * With no saved state, nothing is restored. Otherwise the saved selection is reselected, the
     * saved approvals are added back, option enabled states are recomputed from them, and the
     * processing flag is restored.
     */
    private fun restoreInstanceState(savedInstanceState: Bundle?) {

        if (savedInstanceState == null) return

        val paymentSelection: String? = savedInstanceState.getString(STATE_SELECTED_PAYMENT)
        rowModels.firstOrNull { it is PaymentOptionViewModel && it.identifier == paymentSelection }
            ?.also {
                (it as PaymentOptionViewModel?)?.select()
            }

        savedInstanceState.getParcelableArrayList<PartialPayment>(STATE_APPROVED_PAYMENT_METHODS)?.also {
            approvedPartialPaymentMethods.addAll(it)
        }

        updatePaymentOptionsForApprovedPaymentMethods()

        paymentFormIsProcessing.set(savedInstanceState.getBoolean(STATE_IS_PROCESSING, false))
    }

    /**
     * Selecting the row that is already selected does nothing. Otherwise the old row is cleared,
     * the new one is set, the change is announced, the retry text is cleared, and validity
     * tracking moves to the new row.
     */
    private fun selectOption(selectedOption: IPaymentOptionViewModel) {
        val currentSelection = this.selectedOption
        if (currentSelection != null && currentSelection.identifier == selectedOption.identifier) {
            return
        }

        currentSelection?.optionIsSelected?.set(false)
        selectedOption.optionIsSelected.set(true)

        selectionChangedEvent.onNext(PaymentOptionSelectionState(currentSelection, selectedOption))

        resetRetryButton()
        bindSelectedOptionValidation()
    }

    private fun selectedOptionValidationDidChange(optionValid: Boolean) {
        paymentFormIsValid.set(optionValid)
    }

    /**
     * Always adds two rows, a heading and the shared customer detail view model, and completes at
     * once.
     */
    private fun setupAndAppendCustomerDetailsSection(): Completable = Completable.create { emitter ->

        val customerDetails = SectionHeadingRowViewModel()
        customerDetails.title.set(stringResources.getString(R.string.customer_details_page_title))
        rowModels.add(customerDetails)
        rowModels.add(customerDetailViewModel)
        emitter.onComplete()
    }

    /**
     * Wallet cards are loaded only for a logged-in member with wallet and loyalty enabled and
     * something owed. Otherwise this completes immediately.
     */
    private fun setupAndAppendExistingCardsSection(): Completable {
        return if (loyaltyService.isMemberLoggedIn() && orderState.orderTotalInCentsIncludingAllFees > 0L &&
            loyaltySettings.loyaltyEnabled && loyaltySettings.cardWalletEnabled) {

            Completable.create { observer ->

                paymentService.getLoyaltyCardWallet(true)
                    .then(DoneCallback<List<WalletCard>> { cards ->
                        if (cards.isNotEmpty()) {
                            // A heading is added only when at least one card came back.
                            val walletHeader = SectionHeadingRowViewModel()
                            walletHeader.title.set(stringResources.getString(R.string.payment_options_saved_cards_section_title))
                            rowModels.add(walletHeader)
                        }

                        cards.forEach {
                            // Each saved card gets its own option instance from the injector,
                            // configured with that card.
                            val card = Injection.getInjector().getInstance(ISavedCardPaymentOptionViewModel::class.java)
                            card.configure(it)
                            rowModels.add(card)
                        }
                    })
                    .fail {
                        // A failed load shows an error, but the always block still completes, so
                        // the rest of the page keeps loading without saved cards.
                        errorPresenter.showError(R.string.payment_card_wallet_failure_message)
                    }
                    .always { _, _, _ ->
                        observer.onComplete()
                    }
            }

        } else {
            Completable.complete()
        }
    }

    /**
     * Builds the option list in display order, led by a heading.
     */
    private fun setupAndAppendPaymentOptionsSection(availablePaymentMethods: List<PaymentMethodModel>) {

        val paymentOptions = mutableListOf<Any>()

        paymentOptions.add(
            SectionHeadingRowViewModel()
                .apply { title.set(stringResources.getString(R.string.payment_options_payment_methods_section_title)) }
        )

        if (masterPass.isAllowed()) paymentOptions.add(Injection.getInjector().getInstance(IMasterpassPaymentOptionViewModel::class.java))
        if (isBraintreeAllowed()) paymentOptions.add(Injection.getInjector().getInstance(IBraintreePaymentOptionViewModel::class.java))
        if (isCreditCardAllowed()) paymentOptions.add(Injection.getInjector().getInstance(ICreditCardPaymentOptionViewModel::class.java))
        if (isWebPaymentAllowed()) {
            // Adds one redirect option per method the service returned, so an empty result adds
            // none.
            availablePaymentMethods.forEach { model ->
                val walletOption = Injection.getInjector().getInstance(WebRedirectPaymentOptionViewModel::class.java)
                walletOption.configure(model)
                paymentOptions.add(walletOption)
            }
        }
        if (isPayWithPointsAllowed()) paymentOptions.add(Injection.getInjector().getInstance(ILoyaltyPaymentOptionViewModel::class.java))
        if (isLoyaltyCardAllowed()) paymentOptions.add(Injection.getInjector().getInstance(ILoyaltyGiftCardPaymentOptionViewModel::class.java))
        if (isGiftCardAllowed()) paymentOptions.add(Injection.getInjector().getInstance(IGiftCardPaymentOptionViewModel::class.java))
        if (isQantasPointsAllowed()) paymentOptions.add(Injection.getInjector().getInstance(QantasPointsPaymentOptionViewModel::class.java))
        if (isOcbcAllowed()) paymentOptions.add(Injection.getInjector().getInstance(OcbcPaymentOptionViewModel::class.java))
        // Adds the disabled-payment row when payments are switched off but the order still costs
        // something.
        if (orderState.orderTotalInCentsIncludingAllFees > 0 && paymentSettings.paymentMethod == PaymentMethod.DISABLED) paymentOptions.add(Injection.getInjector().getInstance(IDisabledPaymentMethodViewModel::class.java))

        // The list always holds the heading, so a size of 1 means no option qualified. In that
        // case the section, heading included, is left out.
        if (paymentOptions.size > 1) rowModels.addAll(paymentOptions)
    }

    /**
     * Only ever sets the requirement to true. Otherwise the field keeps its default.
     */
    private fun setupTnC() {
        if (uiFlowSettings.isTermsAndConditionsUsed) {
            termsAndConditionsRequired.set(uiFlowSettings.isTermsAndConditionsUsed)
        }
    }

    private fun showBraintreePaymentFailedErrorAlert(error: BraintreeException) {

        // A user cancellation clears the retry text and shows no dialog.
        if (error is UserCanceledException) {
            resetRetryButton()
            return
        }

        val title = stringResources.getString(R.string.web_payment_failed_error_title)
        val message = stringResources.getString(R.string.payment_declined_alert_message)
        val buttonLabel = stringResources.getString(R.string.general_ok)

        // Subscription to the dialog is delayed by 200 ms.
        dialogManager
            .showAlertDialog(title, message, buttonLabel)
            .delaySubscription(200L, TimeUnit.MILLISECONDS)
            .subscribe()

        resetRetryButton()
    }

    private fun showNetworkErrorAlert() {
        dialogManager
            .showAlertDialog(stringResources.getString(R.string.message_generic_network_error_alert_title),
                stringResources.getString(R.string.message_generic_network_error),
                stringResources.getString(R.string.general_ok)
            )
            .subscribe({}, {})
    }

    private fun showPaymentDeclinedErrorAlert() {
        dialogManager
            .showAlertDialog(stringResources.getString(R.string.payment_declined_alert_title),
                stringResources.getString(R.string.payment_declined_alert_message),
                stringResources.getString(R.string.general_ok)
            )
            .subscribe()
    }

    private fun showPostChargeErrorAlert(details: String?) {

        // The fixed line is joined with the details on a new line when details are non-null.
        val message = listOf(stringResources.getString(R.string.web_payment_booking_not_made))
            .plus(details)
            .filterNot { it == null }
            .joinToString("\n")

        dialogManager
            .showAlertDialog(
                title = stringResources.getString(R.string.web_payment_booking_failed),
                message = message,
                positiveButtonLabel = stringResources.getString(R.string.general_ok)
            )
            .doFinally {
                // Runs after the dialog ends, whether it succeeds or fails. It leaves through the
                // order timeout path and resets the order, so the user cannot retry this order.
                navigationController.handleOrderTimeOut()
                orderState.reset(loyaltyService.isMemberLoggedIn())
            }
            .subscribeBy(
                onError = { },
                onSuccess = { })
    }

    private fun showQantasInsufficientBalanceAlert() {
        alertDialog.onNext(
            PaymentErrorDialog(
                stringResources.getString(
                    R.string.qantas_points_insufficient_balance_title),
                stringResources.getString(R.string.qantas_points_insufficient_balance_message)
            )
        )
    }

    private fun showUnexpectedErrorAlert() {
        alertDialog.onNext(
            PaymentErrorDialog(
                title = stringResources.getString(R.string.general_error_title),
                message = stringResources.getString(R.string.processing_error_payment_problem)
            )
        )
    }

    /**
     * With no message given, the generic payment problem text is used.
     */
    private fun showUnknownErrorAlert(message: String? = null) {
        alertDialog.onNext(
            PaymentErrorDialog(
                title = stringResources.getString(R.string.general_error_title),
                message = message ?: stringResources.getString(R.string.processing_error_payment_problem)
            )
        )
    }

    private fun showWebPaymentFailedErrorAlert() {
        alertDialog.onNext(
            PaymentErrorDialog(
                title = stringResources.getString(R.string.web_payment_failed_error_title),
                message = stringResources.getString(R.string.payment_declined_alert_message)
            )
        )
    }

    private fun unselectCurrent() {
        selectedOption?.optionIsSelected?.set(false)

        paymentFormIsValid.set(false)
    }

    private fun updatePaymentOptionsForApprovedPaymentMethods() {
        // Recomputes each option's enabled state from the approved payments and remainingToPay.
        // For example, once a gift card is approved, an option that does not support partial
        // payment is disabled. If that option was selected, it is also deselected and the form
        // becomes invalid.
        rowModels.forEach {
            if (it is IPaymentOptionViewModel) {
                val alreadyContainsSelectedPaymentOption = approvedPartialPaymentMethods.any { pm ->
                    pm.type == it.type
                }

                when {
                    // We haven't configured our payment method for partial payments.
                    it.supportsPartialPayment == false && approvedPartialPaymentMethods.size > 0 -> it.optionIsEnabled.set(
                        false
                    )

                    // We can only use the payment method once and we have used it once already.
                    it.supportsMultipleUse == false && alreadyContainsSelectedPaymentOption -> it.optionIsEnabled.set(
                        false
                    )

                    // Otherwise check the payment method has sufficient funds.
                    else -> it.optionIsEnabled.set(it.getUpdatedAvailability(remainingToPay))
                }

                // If we have stopped using the currently selected payment method, we need to deselect it.
                if (!it.optionIsEnabled.get() && it.optionIsSelected.get()) {
                    paymentFormIsValid.set(false)
                    it.optionIsSelected.set(false)
                }
            }
        }
    }

    override fun clearPaymentForm() {
        val title = stringResources.getString(R.string.payment_cancel_title)
        val partialPaymentCount = approvedPartialPaymentMethods.size
        // The count is passed twice, once to pick the plural form and once as the format argument.
        val message = stringResources.getPluralString(R.plurals.payment_clear_partial_payment_message, partialPaymentCount, partialPaymentCount)

        dialogManager
            .showAlertDialog(
                title,
                message,
                stringResources.getString(R.string.payment_options_clear_action_name),
                stringResources.getString(R.string.general_cancel))
            .subscribeBy(
                onError = { },
                onSuccess = {
                    // -1 marks the positive (clear) button
                    if (it == -1L) {
                        // After confirmation, all approvals are dropped, the options are
                        // re-enabled to match, and the flow steps back.
                        approvedPartialPaymentMethods.clear()
                        updatePaymentOptionsForApprovedPaymentMethods()
                        stateMachineActions.back()
                    }
                })
    }

    /**
     * Entry point from the screen. It stores the owner, resets the button to its normal text,
     * loads or restores the rows, and registers this object for ON_RESUME and ON_STOP through its
     * annotated methods.
     */
    override fun create(lifecycleOwner: LifecycleOwner, savedInstanceState: Bundle?) {
        lifecycleOwnerRef = WeakReference(lifecycleOwner)

        showPaymentRetryOptions.set(false)
        // Rendered here with whatever remainingToPay holds at this point. updatePartialPayments
        // renders it again later.
        refreshPayButtonLabel()
        initialSetup(savedInstanceState)
        titleManager.displayTitle(stringResources.getString(R.string.payment_options_page_title))
        lifecycleOwner.lifecycle.addObserver(this)
        OrderTimeout.resetTimeoutValue(orderState, paymentSettings)
    }

    /**
     * With nothing approved it returns false, so the caller handles back itself. Otherwise the
     * clear-confirmation dialog decides.
     */
    override fun goBack(): Boolean {
        if (approvedPartialPaymentMethods.isEmpty()) {
            return false
        }
        clearPaymentForm()
        return true
    }

    override fun onCleared() {
        super.onCleared()

        // Only the page-load subscription lives here. Selection, validation and partial-payment
        // containers are managed separately.
        viewModelDisposables.clear()
    }

    /**
     * Stops without effect when required terms are unaccepted. A zero-total order is charged
     * directly. Otherwise the selected option runs either its web flow, which completes with a
     * booking, or its proceed flow. The proceed flow records a PartialPayment and charges only
     * once the balance is covered.
     */
    override fun payNow() {
        if (termsAndConditionsRequired.get() && !termsAndConditionsAccepted.get()) return

        if (orderState.orderTotalInCentsIncludingAllFees == 0L) {
            proceedWithoutPaymentMethods()
            return
        }

        // With no option selected, this returns before the processing flag is set, so the form
        // stays usable.
        val selectedPaymentMethodOrNull = selectedOption ?: return
        paymentFormIsProcessing.set(true)

        if (selectedPaymentMethodOrNull.type == PaymentOptionType.QANTAS_POINTS) {
            resetOrderTimer.onNext(Unit)
        }

        trackPayNow(selectedPaymentMethodOrNull.type.name)

        if (selectedPaymentMethodOrNull.isWebPayment) {
            // Web options receive the approvals so far and the outstanding cents. They produce the
            // booking themselves, bypassing checkOutstandingBalance.
            selectedPaymentMethodOrNull.proceedWithWeb(approvedPartialPaymentMethods, outstandingBalanceCents.toLong())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    paymentErrorHandling,
                    {
                        paymentFormIsProcessing.set(false)
                        proceedToBookingSummary(it)
                    })

        } else {
            // The outstanding amount is passed in cents, such as 3000 when 2000 of a 5000 order is
            // approved.
            selectedPaymentMethodOrNull.proceed(approvedPartialPaymentMethods, outstandingBalanceCents.toLong())
                .flatMapCompletable {
                    checkOutstandingBalance(it)
                }
                .andThen(checkoutWithApprovedPaymentMethods())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeBy(paymentErrorHandling, PayNowBookingHandler(selectedPaymentMethodOrNull, this))
        }
    }

    override fun removePartialPayment(partialPayment: PartialPayment) {
        // Ignored while a payment is processing, so the approved list cannot change under a
        // running chain.
        if (paymentFormIsProcessing.get()) return

        approvedPartialPaymentMethods.remove(partialPayment)
        updatePaymentOptionsForApprovedPaymentMethods()
    }

    /**
     * Saves three values under the companion keys. restoreInstanceState reads them back.
     */
    override fun saveInstanceState(outState: Bundle) {
        outState.putBoolean(STATE_IS_PROCESSING, paymentFormIsProcessing.get())
        outState.putString(STATE_SELECTED_PAYMENT, selectedOption?.identifier)
        outState.putParcelableArrayList(STATE_APPROVED_PAYMENT_METHODS, approvedPartialPaymentMethods)
    }

    /**
     * Refreshes the customer details and reloads terms acceptance from the order state on every
     * resume.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun start() {
        customerDetailViewModel.configure()
        termsAndConditionsAccepted.set(orderStateService.areTermsAndConditionsAccepted())
    }

    /**
     * Clears the stored terms acceptance whenever the screen stops, so it must be accepted again
     * after returning.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        orderStateService.acceptTermsAndConditions(false)
    }

    /**
     * A null or blank URL does nothing.
     */
    override fun termsClicked() {
        uiFlowSettings.paymentTermsAndConditionsURL?.takeUnless { it.isBlank() }?.let { url ->
            navigationController.showWebView(url, true)
        }
    }

    /**
     * Rebuilds the displayed partial payments and remainingToPay from the given list. For example,
     * with a 5000 total, a 2000 gift card leaves 3000, and then a 1000 card leaves 2000. A payment
     * not smaller than what remains is neither listed nor subtracted.
     */
    override fun updatePartialPayments(partialPayments: List<PartialPayment>) {
        partialPaymentDisposables.clear()
        partialPaymentsToDisplay.clear()

        var total = orderState.orderTotalInCentsIncludingAllFees
        partialPayments.forEach { partialPayment ->
            // only payments smaller than the remaining total are listed
            if (total > partialPayment.amountInCents) {

                Injection.getInjector().getInstance(TotalPartialPaymentViewModel::class.java).also {

                    it.configure(partialPayment)

                    partialPaymentDisposables.add(
                        it.removeEvent.subscribe { partialPaymentViewModel ->
                            removePartialPayment(partialPaymentViewModel.partialPayment)
                        })

                    partialPaymentsToDisplay.add(it)

                    // Gift cards subtract giftCardInCents, and every other type subtracts
                    // amountInCents.
                    total -= if (partialPayment.type == PaymentOptionType.GIFT_CARD)
                        partialPayment.giftCardInCents.toLong()
                    else
                        partialPayment.amountInCents.toLong()
                }
            }
        }

        remainingToPay = total

        val amount = orderState.orderTotalPoints
        pointsAmount.set(if (amount > 0) {
            numberFormatHelper.formatPointsValue(amount) + " " + stringResources.getString(R.string.loyalty_login_points)
        } else {
            null
        })

        // Label and option availability are refreshed last because both read the new
        // remainingToPay.
        refreshPayButtonLabel()
        updatePaymentOptionsForApprovedPaymentMethods()
    }

    companion object {
        /**
         * These keys are shared by saveInstanceState and restoreInstanceState.
         */
        private const val STATE_SELECTED_PAYMENT = "state-selected-payment"
        private const val STATE_APPROVED_PAYMENT_METHODS = "state-approved-payment-methods"
        private const val STATE_IS_PROCESSING = "state-is-processing"
    }
}
