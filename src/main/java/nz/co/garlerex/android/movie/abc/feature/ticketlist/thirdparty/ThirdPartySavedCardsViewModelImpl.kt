/*
 * Lets the user pick a saved third-party card for a ticket type, checks it locally and then
 * remotely, and adds the ticket to the order on success. initialise stores the cards and ticket
 * keys that savedCards and submit read, so it must run before either is used. One BehaviorSubject
 * holds the pending card number and drives both the selection flags in savedCards and
 * addNewCardEnabled. submit sets that number and every exit path clears it again. Outcomes leave
 * through the dismiss and errors subjects.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty

import androidx.lifecycle.ViewModel
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.ticketlist.ThirdPartySavedCardViewData
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketTypeService
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketValidationResult
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketValidationService
import nz.co.garlerex.android.movie.abc.utils.Optional
import nz.co.garlerex.android.movie.abc.utils.get
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject

class ThirdPartySavedCardsViewModelImpl @Inject constructor(
    private val ticketTypeService: TicketTypeService,
    private val ticketValidationService: TicketValidationService,
    private val orderState: OrderState,
    private val thirdPartyService: ThirdPartyService,
    private val stringResources: StringResources
) : ViewModel(), ThirdPartySavedCardsViewModel {

    /**
     * Holds the card number being submitted; starting as None means each new subscriber gets an
     * immediate emission with no card marked selected.
     */
    private val cardNumberValidation = BehaviorSubject.createDefault<Optional<String>>(Optional.None)

    private lateinit var ticketTypeCode: String

    private var loyaltyRecognitionId: String? = null

    private lateinit var savedCardsCache: List<ThirdPartySavedCardViewData>

    /**
     * Re-emits the cached cards on every change of the pending number, flagging only the card
     * whose number matches it. Subscribing before initialise fails, because savedCardsCache is
     * lateinit and the BehaviorSubject emits at once.
     */
    override val savedCards = cardNumberValidation.map { cardNumber ->
        savedCardsCache.map {
            it.copy(isSelected = cardNumber.get() == it.cardNumber)
        }
    }

    /**
     * True when the pending value yields null from get(), which is the state between submissions
     * since every path in submit ends by pushing None.
     */
    override val addNewCardEnabled =
        cardNumberValidation.map { selectedCard ->
            selectedCard.get() == null
        }

    override val dismiss = PublishSubject.create<Unit>()

    override val errors = PublishSubject.create<CharSequence>()

    override val addNewCard = PublishSubject.create<Unit>()

    override fun addNewCard() {
        addNewCard.onNext(Unit)
    }

    override fun initialise(
        cards: List<ThirdPartySavedCardViewData>,
        ticketTypeCode: String,
        loyaltyRecognitionId: String?
    ) {
        savedCardsCache = cards
        this.ticketTypeCode = ticketTypeCode
        this.loyaltyRecognitionId = loyaltyRecognitionId
    }

    override fun submit(cardNumber: String) {
        // Published first so the chosen card shows as selected while the checks below run.
        cardNumberValidation.onNext(Optional.Some(cardNumber))

        val ticketType = ticketTypeService.getTicketTypeById(ticketTypeCode, loyaltyRecognitionId)

        // An unknown ticket type ends the attempt, and clearing the pending number restores the
        // list and the add button.
        if (ticketType == null) {
            cardNumberValidation.onNext(Optional.None)
            return
        }
        ticketType.let { ticket ->
            val result = ticketValidationService.getValidationResult(
                    ticket,
                    orderState.isSeatFirstOrdering()
            )

            // A locally invalid ticket stops here without any remote call, again clearing the
            // selection.
            if (result is TicketValidationResult.Invalid) {
                cardNumberValidation.onNext(Optional.None)
                return
            }

            // Count tickets of this type already selected with this card
            val cardsAlreadySelectedOfType = orderState.getSelectedTickets().count {
                it.type.isTicketTypeSame(ticketTypeCode, loyaltyRecognitionId) &&
                        it.barcode == cardNumber
            }

            // Asks for one more ticket than this card already holds for the type; for example, two
            // matching selected tickets give a quantity of 3.
            val request =
                    thirdPartyService.validateMemberTickets(
                            ticket,
                            cardsAlreadySelectedOfType + 1,
                            cardNumber
                    ).doFinally {
                        // Runs on both success and failure, so the selection clears whichever way
                        // the request ends.
                        cardNumberValidation.onNext(Optional.None)
                    }.subscribe({
                        ticketValidationService.addThirdPartyTicketToOrder(
                                ticket,
                                cardNumber,
                                orderState.isSeatFirstOrdering()
                        )

                        // Signals dismissal only after the ticket has been added to the order.
                        dismiss.onNext(Unit)
                    }, { error ->
                        val message = error.message
                        // A null or empty error message falls back to the generic connection
                        // string resource.
                        if (message.isNullOrEmpty()) {
                            errors.onNext(stringResources.getString(R.string.list_empty_check_connection))
                        } else {
                            errors.onNext(message)
                        }
                    })
            // Tracked so onCleared can stop an in-flight request; disposables is initialised with
            // the instance, before submit can be called.
            disposables.add(
                request
            )
        }
    }

    /**
     * Disposables reaper
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // clear disposes pending requests but leaves the container usable.
        disposables.clear()
        super.onCleared()
    }
}
