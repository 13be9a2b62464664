/*
 * Deferred error supplier for removeGiftCard: each call returns a new InvalidGiftCardException
 * from the remove handler's factory.
 */
package nz.co.garlerex.android.movie.abc.feature.giftcard;

import java.util.concurrent.Callable;

public final class InvalidGiftCardCallable implements Callable {
    @Override
    public Object call() {
        return GiftCardServiceImpl$removeGiftCard$1.newInvalidGiftCardError();
    }
}
