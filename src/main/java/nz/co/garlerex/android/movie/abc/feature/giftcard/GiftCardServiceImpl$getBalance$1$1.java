/*
 * Error handler for the balance request. Statuses 401 and 429 on a VolleyError response become
 * BlockedGiftCardException, and every other failure becomes InvalidGiftCardException for the
 * captured card number. getBalance$1 applies it through BalanceStepFunction kind 0 as the resume
 * function of SingleResumeNext. ThrowableCallable uses its static factory for kinds other than 0.
 */
package nz.co.garlerex.android.movie.abc.feature.giftcard;

import com.android.volley.VolleyError;

import nz.co.garlerex.android.movie.abc.feature.payments.errors.BlockedGiftCardException;
import nz.co.garlerex.android.movie.abc.feature.payments.errors.InvalidGiftCardException;

import io.reactivex.internal.operators.single.SingleFromCallable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.SingleSource;
import io.reactivex.Single;

final class GiftCardServiceImpl$getBalance$1$1 extends Lambda implements Function1 {
    final String cardNumber;

    public static Throwable newInvalidGiftCardError(String cardNumber) {
        return buildInvalidGiftCardError(cardNumber);
    }

    private static final Throwable buildInvalidGiftCardError(String cardNumber) {
        Intrinsics.checkNotNullParameter(cardNumber, "$cardNumber");
        return new InvalidGiftCardException(cardNumber);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((Throwable) o);
    }

    public final SingleSource invoke(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        if (e instanceof VolleyError && ((VolleyError) e).networkResponse != null) {
            int statusCode = ((VolleyError) e).networkResponse.statusCode;
            // Either status yields BlockedGiftCardException, which takes no card number; a status
            // such as 403 falls through to the fallback below.
            if (statusCode == 401 || statusCode == 429) {
                return Single.error(new BlockedGiftCardException());
            }
        }
        final String str = cardNumber;
        // Kind 1 sends ThrowableCallable to this class's factory, and the exception is built once
        // per subscription.
        return Single.error(new ThrowableCallable(str, 1));
    }

    public GiftCardServiceImpl$getBalance$1$1(String str) {
        super(1);
        this.cardNumber = str;
    }
}
