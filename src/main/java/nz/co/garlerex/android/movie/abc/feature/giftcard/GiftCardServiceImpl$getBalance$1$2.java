/*
 * Checks a successful balance response before it reaches the subscriber. A card whose expiry has
 * already passed throws ExpiredGiftCardException, a balance of zero or less throws
 * EmptyGiftCardException, and otherwise the same GiftCard is returned. getBalance$1 installs it
 * through BalanceStepFunction kind 1 as the map step after the error handler, so that handler
 * never sees these exceptions.
 */
package nz.co.garlerex.android.movie.abc.feature.giftcard;

import nz.co.garlerex.android.framework.service.responses.GiftCard;
import nz.co.garlerex.android.movie.abc.feature.payments.errors.EmptyGiftCardException;
import nz.co.garlerex.android.movie.abc.feature.payments.errors.ExpiredGiftCardException;
import nz.co.garlerex.android.movie.abc.utils.KotlinExtensionsKt;

import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTime;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class GiftCardServiceImpl$getBalance$1$2 extends Lambda implements Function1 {
    final String cardNumber;

    @Override
    public Object invoke(Object o) {
        return invoke((GiftCard) o);
    }

    public final GiftCard invoke(GiftCard giftCard) {
        try {
            Intrinsics.checkNotNullParameter(giftCard, "result");
            DateTime expiry = giftCard.getExpiry();
            // Expiry is tested before balance, so an expired card that still holds funds reports
            // as expired; a null expiry hands null to orFalse.
            if (KotlinExtensionsKt.orFalse(expiry != null ? Boolean.valueOf(expiry.isBeforeNow()) : null)) {
                throw new ExpiredGiftCardException(cardNumber);
            } else if (giftCard.getBalanceInCents() <= 0) {
                throw new EmptyGiftCardException(cardNumber);
            } else {
                return giftCard;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public GiftCardServiceImpl$getBalance$1$2(String str) {
        super(1);
        this.cardNumber = str;
    }

    // Rethrows checked exceptions without declaring them, as the Function1 interface allows none.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
