/*
 * Declares the add-card step: initialise with the ticket, submit a card number, then watch
 * validation progress and outcome, errors, the number input and dismissal.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty

import io.reactivex.Observable

interface ThirdPartyAddCardViewModel {
    val dismiss: Observable<Unit>
    val isValidating: Observable<Boolean>
    val cardValidationResult: Observable<ThirdPartyCardValidationResult>
    val cardNumberInput: Observable<String>
    val errors: Observable<String>
    fun initialise(ticketTypeCode: String, loyaltyRecognitionId: String?)
    fun submit(cardNumber: String)
}
