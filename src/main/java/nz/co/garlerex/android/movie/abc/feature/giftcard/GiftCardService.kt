/*
 * Applies an amount from a gift card to a session, reads a card's balance and removes an applied
 * amount; each call answers once through a Single.
 */
package nz.co.garlerex.android.movie.abc.feature.giftcard

import io.reactivex.Single
import nz.co.garlerex.android.framework.service.responses.ApplyGiftCardResponse
import nz.co.garlerex.android.framework.service.responses.GiftCard

interface GiftCardService {
    fun applyGiftCard(maccSessionId: String, cardNumber: String, pin: String, amountInCents: Long): Single<ApplyGiftCardResponse>

    fun getBalance(cardNumber: String, pin: String?): Single<GiftCard>

    /**
     * Removal names the applied amount by its id, not by card number and pin.
     */
    fun removeGiftCard(maccSessionId: String, giftCardAmountId: Int): Single<ApplyGiftCardResponse>
}
