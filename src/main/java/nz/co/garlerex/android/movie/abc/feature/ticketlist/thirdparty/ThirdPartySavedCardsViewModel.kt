/*
 * Declares the state both card dialogs observe (cards, whether adding is allowed, errors, and
 * dismiss and add-card signals) plus the initialise, submit and addNewCard inputs.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty

import io.reactivex.Observable
import nz.co.garlerex.android.movie.abc.feature.ticketlist.ThirdPartySavedCardViewData

interface ThirdPartySavedCardsViewModel {
    val savedCards: Observable<List<ThirdPartySavedCardViewData>>
    val addNewCardEnabled: Observable<Boolean>
    val dismiss: Observable<Unit>
    val errors: Observable<CharSequence>
    val addNewCard: Observable<Unit>
    fun addNewCard()
    fun initialise(cards: List<ThirdPartySavedCardViewData>, ticketTypeCode: String, loyaltyRecognitionId: String?)
    fun submit(cardNumber: String)
}
