/*
 * Maps a failed remove-gift-card request to an error Single with a typed exception. It uses the
 * same status table as the apply handler, but each exception gets an empty string because
 * removeGiftCard has no card number to pass. GiftCardServiceImpl.removeGiftCard installs the
 * shared INSTANCE as the resume step, so it runs only on failure. Its fallback goes through
 * InvalidGiftCardCallable, which calls the static factory here.
 */
package nz.co.garlerex.android.movie.abc.feature.giftcard;

import com.android.volley.VolleyError;

import nz.co.garlerex.android.movie.abc.feature.payments.errors.ExpiredGiftCardException;
import nz.co.garlerex.android.movie.abc.feature.payments.errors.InsufficientBalanceException;
import nz.co.garlerex.android.movie.abc.feature.payments.errors.InvalidAmountSpecifiedException;
import nz.co.garlerex.android.movie.abc.feature.payments.errors.InvalidGiftCardException;
import nz.co.garlerex.android.movie.abc.feature.payments.errors.InvalidRequestDataException;
import nz.co.garlerex.android.movie.abc.feature.payments.errors.NoRemainingAmountException;
import nz.co.garlerex.android.movie.abc.feature.payments.errors.UnableToValidateGiftCardException;
import nz.co.garlerex.android.movie.abc.feature.payments.errors.UnexpectedErrorException;

import io.reactivex.internal.operators.single.SingleFromCallable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.SingleSource;
import io.reactivex.Single;

final class GiftCardServiceImpl$removeGiftCard$1 extends Lambda implements Function1 {
    /**
     * One instance serves every call, since the handler captures nothing.
     */
    public static final GiftCardServiceImpl$removeGiftCard$1 INSTANCE = new GiftCardServiceImpl$removeGiftCard$1();

    /**
     * Reached from InvalidGiftCardCallable.call; it returns the exception rather than throwing it.
     */
    public static Throwable newInvalidGiftCardError() {
        return buildInvalidGiftCardError();
    }

    private static final Throwable buildInvalidGiftCardError() {
        return new InvalidGiftCardException("");
    }

    @Override
    public Object invoke(Object o) {
        return invoke((Throwable) o);
    }

    public final SingleSource invoke(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Without a network response there is no status to read, so such failures, like non-Volley
        // throwables, skip to the fallback.
        if (e instanceof VolleyError && ((VolleyError) e).networkResponse != null) {
            int statusCode = ((VolleyError) e).networkResponse.statusCode;
            if (statusCode == 1) {
                return Single.error(new UnexpectedErrorException(""));
            } else if (statusCode == 4) {
                return Single.error(new InvalidRequestDataException(""));
            } else {
                // Example: 10102 yields ExpiredGiftCardException; 10105 or 401 matches nothing and
                // ends as InvalidGiftCardException.
                switch (statusCode) {
                    case 10100:
                        return Single.error(new InvalidAmountSpecifiedException(""));
                    case 10101:
                        return Single.error(new UnableToValidateGiftCardException(""));
                    case 10102:
                        return Single.error(new ExpiredGiftCardException(""));
                    case 10103:
                        return Single.error(new InsufficientBalanceException(""));
                    case 10104:
                        return Single.error(new NoRemainingAmountException(""));
                }
            }
        }
        // The Callable overload builds a fresh exception for each subscription.
        return Single.error(new InvalidGiftCardCallable());
    }

    public GiftCardServiceImpl$removeGiftCard$1() {
        super(1);
    }
}
