/*
 * Maps any Boolean from the foreground stream to a failure: invoke never returns, always throwing
 * a WebPaymentException that wraps a web payment result created with code 4 and no data.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import nz.co.garlerex.android.movie.abc.feature.payments.webpayment.WebPaymentActivity;
import nz.co.garlerex.android.movie.abc.feature.payments.webpayment.WebPaymentException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class WebPaymentFailureMapper extends Lambda implements Function1 {
    public static final WebPaymentFailureMapper INSTANCE;

    public final Void invoke(Boolean it) {
        try {
            Intrinsics.checkNotNullParameter(it, "it");
            throw new WebPaymentException(WebPaymentActivity.Companion.createResult(4, null));
        } catch (Throwable thrown) {
            // Whatever was thrown, the null-check failure included, is rethrown unchanged through
            // sneakyThrow; the RuntimeException return type only lets the call sit after throw.
            throw sneakyThrow(thrown);
        }
    }
    public WebPaymentFailureMapper() { super(1); }

    @Override
    public Object invoke(Object p1) {
        return invoke((Boolean) p1);
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        WebPaymentFailureMapper instance = new WebPaymentFailureMapper();
        INSTANCE = instance;
    }
}
