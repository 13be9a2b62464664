/*
 * Runs the screen that adds a third-party membership ticket by card number. initialise must run
 * first: it stores the ticket type code and loyalty id that submit reads, and prefills the card
 * input for members-only types. submit reports progress through isValidating and checks the ticket
 * type locally. It then has thirdPartyService validate the card, store it, add the ticket to the
 * order and fire dismiss. Failures go to errors as text, and the running request is disposed when
 * the ViewModel is cleared.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty

import androidx.lifecycle.ViewModel
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketTypeService
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketValidationResult
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketValidationService
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import io.reactivex.subjects.PublishSubject
import io.reactivex.rxkotlin.subscribeBy

class ThirdPartyAddCardViewModelImpl @Inject constructor(private val ticketValidationService: TicketValidationService,
                                                         private val thirdPartyService: ThirdPartyService,
                                                         private val ticketTypeService: TicketTypeService,
                                                         private val orderState: OrderState,
                                                         private val stringResources: StringResources,
                                                         private val loyaltyService: LoyaltyService
) : ViewModel(), ThirdPartyAddCardViewModel {

    override val dismiss = PublishSubject.create<Unit>()
    /**
     * Starts at false and replays its latest value, so a late subscriber still sees whether a
     * submit is in progress.
     */
    override val isValidating = BehaviorSubject.createDefault(false)

    override val cardValidationResult = PublishSubject.create<ThirdPartyCardValidationResult>()
    override val cardNumberInput = PublishSubject.create<String>()
    override val errors = PublishSubject.create<String>()

    /**
     * Set by initialise; calling submit before it throws, because the lateinit property is read
     * before it is assigned.
     */
    private lateinit var ticketTypeCode: String
    private var loyaltyRecognitionId: String? = null
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // Disposes any running validation, so its callbacks stop reaching the subjects once the
        // ViewModel is cleared.
        disposables.clear()
        super.onCleared()
    }

    override fun initialise(ticketTypeCode: String, loyaltyRecognitionId: String?) {
        ticketTypeCode.let {
            this.ticketTypeCode = it
            this.loyaltyRecognitionId = loyaltyRecognitionId

            val ticketType = this.ticketTypeService.getTicketTypeById(it, loyaltyRecognitionId)

            // Members-only ticket types are prefilled with the logged in member's card number
            if (ticketType != null && loyaltyService.isMemberLoggedIn && ticketType.isAvailableForLoyaltyMembersOnly) {
                val memberCardNumber = loyaltyService.loyaltyMember?.cardNumber
                if (memberCardNumber != null) {
                    cardNumberInput.onNext(memberCardNumber)
                } else {
                    // The input still gets a value, an empty string, when the logged-in member has
                    // no card number.
                    cardNumberInput.onNext("")
                }
            }
        }
    }

    override fun submit(cardNumber: String) {
        isValidating.onNext(true)

        // An unknown ticket type ends submit at once, resetting isValidating without emitting an
        // error.
        val ticketType = ticketTypeService.getTicketTypeById(ticketTypeCode, loyaltyRecognitionId) ?: run {
            isValidating.onNext(false)
            return
        }

        val validationResult = ticketValidationService.getValidationResult(ticketType, orderState.isSeatFirstOrdering)

        if (validationResult is TicketValidationResult.Invalid) {
            isValidating.onNext(false)
            return
        }

        // Tickets of this type already in the order with the same card number
        val ticketsInOrder = orderState.selectedTickets.count {
            it.type.isTicketTypeSame(ticketTypeCode, loyaltyRecognitionId)
                    && it.barcode == cardNumber
        }

        // Validates for the count including the new ticket: two matching tickets already in the
        // order means a request for 3. doFinally sits on this request, so isValidating drops when
        // it ends or is disposed.
        val validateRequest = thirdPartyService.validateMemberTickets(ticketType, ticketsInOrder + 1, cardNumber)
                .doFinally { isValidating.onNext(false) }

        disposables.add(
                validateRequest.flatMapCompletable { response ->
                    if (ticketType.thirdPartyMembershipName?.isNotEmpty() ?: false) {
                        thirdPartyService.storeCard(cardNumber, ticketType.thirdPartyMembershipName)
                    } else {
                        // Reached when the membership name is null or empty; this exception has no
                        // message, so the error branch emits the fallback string.
                        Completable.error(IllegalStateException())
                    }
                }.subscribeBy(
                        {
                            // A non-empty error message is emitted as is; a null or empty one
                            // falls back to the check-connection string resource.
                            it.message?.takeIf { message ->
                                message.isNotEmpty()
                            }?.let {
                                errors.onNext(it)
                            } ?: errors.onNext(stringResources.getString(R.string.list_empty_check_connection))
                            Timber.d(it)
                        },
                        {
                            // Runs only after validation and card storage both complete; the
                            // ticket is added to the order before dismiss tells the screen to
                            // close.
                            ticketValidationService.addThirdPartyTicketToOrder(ticketType, cardNumber, orderState.isSeatFirstOrdering)
                            dismiss.onNext(Unit)
                        }
                )
        )
    }
}
