/*
 * Turns a failed apply-gift-card request into an error Single with a typed exception carrying the
 * card number. GiftCardServiceImpl.applyGiftCard installs it as the resume step of
 * SingleResumeNext, so it runs only when the API call fails, and its result replaces that failure.
 * ThrowableCallable kind 0 reaches the static factory here for the fallback case.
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

final class GiftCardServiceImpl$applyGiftCard$1 extends Lambda implements Function1 {
    /**
     * Captured once at construction and passed into every exception this handler builds.
     */
    final String cardNumber;

    /**
     * Entry point used by ThrowableCallable.call with kind 0; it returns the exception rather than
     * throwing it.
     */
    public static Throwable newInvalidGiftCardError(String cardNumber) {
        return buildInvalidGiftCardError(cardNumber);
    }

    private static final Throwable buildInvalidGiftCardError(String cardNumber) {
        Intrinsics.checkNotNullParameter(cardNumber, "$cardNumber");
        return new InvalidGiftCardException(cardNumber);
    }

    @Override
    public Object invoke(Object o) {
        // Bridges the untyped Function1 contract; an argument that is not a Throwable fails the
        // cast.
        return invoke((Throwable) o);
    }

    public final SingleSource invoke(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // networkResponse is checked before statusCode is read, which would otherwise throw a
        // NullPointerException for errors that arrive without a response.
        if (e instanceof VolleyError && ((VolleyError) e).networkResponse != null) {
            int statusCode = ((VolleyError) e).networkResponse.statusCode;
            // Example: status 4 yields InvalidRequestDataException and 10103 yields
            // InsufficientBalanceException; a status such as 500 matches no case and leaves the
            // switch.
            if (statusCode == 1) {
                return Single.error(new UnexpectedErrorException(cardNumber));
            } else if (statusCode == 4) {
                return Single.error(new InvalidRequestDataException(cardNumber));
            } else {
                switch (statusCode) {
                    case 10100:
                        return Single.error(new InvalidAmountSpecifiedException(cardNumber));
                    case 10101:
                        return Single.error(new UnableToValidateGiftCardException(cardNumber));
                    case 10102:
                        return Single.error(new ExpiredGiftCardException(cardNumber));
                    case 10103:
                        return Single.error(new InsufficientBalanceException(cardNumber));
                    case 10104:
                        return Single.error(new NoRemainingAmountException(cardNumber));
                }
            }
        }
        // Any other status, and any failure that is not a VolleyError with a response, becomes
        // InvalidGiftCardException through ThrowableCallable kind 0.
        final String str = cardNumber;
        // Passing a Callable to Single.error defers building the exception to each subscription,
        // so every subscriber gets a fresh InvalidGiftCardException.
        return Single.error(new ThrowableCallable(str, 0));
    }

    public GiftCardServiceImpl$applyGiftCard$1(String str) {
        super(1);
        this.cardNumber = str;
    }
}
