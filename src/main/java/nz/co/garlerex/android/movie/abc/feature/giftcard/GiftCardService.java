/*
 * Gift-card operations, each returning a Single: apply an amount within a session, check a
 * balance, and remove by amount id.
 */
package nz.co.garlerex.android.movie.abc.feature.giftcard;

import unnamed.Single;

public interface GiftCardService {
    Single applyGiftCard(String userSessionId, String cardNumber, String cardPin, long amount);

    Single getBalance(String cardNumber, String cardPin);

    Single removeGiftCard(String userSessionId, int giftCardAmountId);
}
