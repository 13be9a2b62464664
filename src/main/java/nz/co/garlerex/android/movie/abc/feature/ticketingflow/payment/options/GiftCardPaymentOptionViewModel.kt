/*
 * Collects a gift card number and optional PIN for the payment step and turns them into a gift
 * card partial payment. Each change to either field re-runs validatePaymentInfo, which pushes the
 * current validity to the inherited validity stream. In proceed, the view model first rejects a
 * card that is already among the approved partial payments. It then asks GiftCardService for the
 * balance and applies the smaller of that balance and the amount still owed. Only a successful
 * apply builds the partial payment and clears the inputs.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

import androidx.databinding.ObservableField
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.deals.data.DealRepository
import nz.co.garlerex.android.movie.abc.feature.giftcard.GiftCardService
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository
import nz.co.garlerex.android.movie.abc.feature.payments.errors.AlreadyAddedGiftCardException
import nz.co.garlerex.android.movie.abc.feature.payments.errors.UnknownGiftCardException
import nz.co.garlerex.android.movie.abc.feature.payments.models.GiftCardPartialPayment
import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment
import nz.co.garlerex.android.movie.abc.utils.toRx
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy

class GiftCardPaymentOptionViewModel @Inject constructor(
    private val paymentSettings: PaymentSettings,
    stringResources: StringResources,
    private val navigationController: NavigationController,
    private val giftCardService: GiftCardService,

    private val dealRepository: DealRepository
) : PaymentOptionViewModel(
    stringResources.getString(R.string.payment_gift_card_heading)!!,
    "giftCard",
    PaymentOptionType.GIFT_CARD
),
    IGiftCardPaymentOptionViewModel {

    @Inject
    lateinit var loyaltyRepository: LoyaltyRepository

    /**
     * The card number starts empty and the PIN starts null, and validatePaymentInfo treats both as
     * missing.
     */
    private val cardNumber = ObservableField("")
    private val pin = ObservableField<String>()

    /**
     * Starts from the settings flag and can be changed by setPinRequired, and it controls both
     * validation and whether a built payment keeps the PIN.
     */
    private var pinRequired = paymentSettings.isGiftCardPinVisible()
    private val supportsMultipleUse = paymentSettings.isMultipleGiftCardPaymentsAllowed()

    init {
        cardNumber.toRx().subscribe { validatePaymentInfo() }
        pin.toRx().subscribe { validatePaymentInfo() }
    }

    /**
     * For card "1234567890" the title becomes "<heading> (**** 7890)", while a card of four or
     * fewer characters gets the plain heading.
     */
    private fun createPartialPayment(
        cardNumber: String,
        orderValueRemaining: Long = 0,
        amountInCents: Long = 0
    ): PartialPayment {
        // If the card number is long, then show only the last four digits.
        val trimmedCardNumber =
            if (cardNumber.length > 4) cardNumber.substring(cardNumber.length - 4) else null

        return GiftCardPartialPayment().apply {
            // The Long amount is narrowed to Int and stored in both the base amount and the gift
            // card amount.
            setAmountInCents(amountInCents.toInt())
            giftCardInCents = amountInCents.toInt()
            GiftCardNumber = cardNumber
            // The PIN is kept only if it is required at the moment the payment is built.
            GiftCardPIN = if (pinRequired) pin.get() else null

            title = buildString {
                append(this@GiftCardPaymentOptionViewModel.title)
                // If the gift card number has been trimmed to be shown, show it along the title
                trimmedCardNumber?.let { append(" (**** $it)") }
            }
        }
    }

    /**
     * Both fields are set to empty strings, so validation reports them invalid until new input
     * arrives.
     */
    override fun clear() {
        cardNumber.set("")
        pin.set("")
    }

    override fun getCardNumber() = cardNumber

    override fun getPin() = pin

    override fun getPinRequired() = pinRequired

    override fun getSupportsMultipleUse() = supportsMultipleUse

    /**
     * Emits UnknownGiftCardException when the card number is null, and otherwise compares, queries
     * and applies using the trimmed number.
     */
    @Suppress("BooleanLiteralArgument")
    override fun proceed(
        approvedPartialPaymentMethods: Collection<PartialPayment>,
        amountToPayInCents: Long
    ) = getCardNumber().get()?.trim()?.let { cardNumber ->
        val cardPin = if (paymentSettings.isGiftCardPinVisible()) {
            pin.get()?.trim()
        } else {
            null
        }

        // This runs lazily on subscription and fails on any approved gift card payment with the
        // same trimmed number, so no service call is made for a repeat card.
        val checkDuplicates = Completable.create { e ->
            val matchingNumber =
                approvedPartialPaymentMethods.find { it is GiftCardPartialPayment && it.GiftCardNumber == cardNumber }
            if (matchingNumber == null) {
                e.onComplete()
            } else {
                e.onError(AlreadyAddedGiftCardException(cardNumber))
            }
        }
        // With balance 5000 and 3200 owed, 3200 is applied, and with balance 1500 and 3200 owed,
        // 1500 is applied.
        val retrieveBalanceAsPartialPayment =
            giftCardService.getBalance(cardNumber = cardNumber, pin = cardPin).flatMap { balance ->
                // Whatever is less out of gift card balance and amountToPayInCents should be used
                // to pay with, not all gift card balance.
                val remainingBalance = minOf(balance.balanceInCents, amountToPayInCents)
                // A missing session id or PIN is sent as an empty string.
                giftCardService.applyGiftCard(
                    maccSessionId = dealRepository.userSessionId.orEmpty(),
                    cardNumber = cardNumber,
                    pin = cardPin.orEmpty(),
                    amountInCents = remainingBalance
                ).map { response ->
                    createPartialPayment(
                        cardNumber,
                        response.orderValueRemaining.toLong(),
                        remainingBalance
                    )
                }
            }

        // andThen starts the balance lookup only after the duplicate check completes, and the
        // inputs are cleared only on success, so a failed attempt keeps them for a retry.
        checkDuplicates.andThen(retrieveBalanceAsPartialPayment.doOnSuccess {
            clear()
        })
    } ?: Single.error(UnknownGiftCardException("null"))

    override fun setPinRequired(pinRequired: Boolean) {
        this.pinRequired = pinRequired
    }

    /**
     * A null scan result empties the card number, and a scanner error leaves it unchanged.
     */
    override fun scan() {
        navigationController.showBarcodeScanner()
            .subscribeBy(
                onError = {
                    // Scanner errors are ignored
                },
                onSuccess = {
                    cardNumber.set(it ?: "")
                }
            )
    }

    /**
     * The gift card option stays available whatever amount remains.
     */
    override fun getUpdatedAvailability(orderValueRemaining: Long) = true

    /**
     * Reports valid only when the card number is non-empty and, if a PIN is required, the PIN is
     * also non-empty.
     */
    override fun validatePaymentInfo() {
        var invalid = false

        if (cardNumber.get().isNullOrEmpty())
            invalid = true

        if (pinRequired && pin.get().isNullOrEmpty())
            invalid = true

        getPaymentInfoIsValid().onNext(!invalid)
    }
}
