/*
 * Deferred error supplier for Single.error: each call returns a fresh InvalidGiftCardException for
 * the held card number, with kind choosing the factory.
 */
package nz.co.garlerex.android.movie.abc.feature.giftcard;

import java.util.concurrent.Callable;

public final class ThrowableCallable implements Callable {
    // 0: apply gift card error, otherwise: balance check error
    public final int kind;
    public final String cardNumber;

    public ThrowableCallable(String cardNumber, int kind) {
        this.kind = kind;
        this.cardNumber = cardNumber;
    }

    @Override
    public Object call() {
        // Both branches build the same exception type from the same card number; only the factory
        // class differs.
        switch (kind) {
            case 0:
                return GiftCardServiceImpl$applyGiftCard$1.newInvalidGiftCardError(cardNumber);
            default:
                return GiftCardServiceImpl$getBalance$1$1.newInvalidGiftCardError(cardNumber);
        }
    }
}
