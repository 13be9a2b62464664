/*
 * Bundles a refused charge's reason with the server's result code, extended code, message and
 * cause, so a handler can pick the alert from the reason and still read the codes. The second
 * constructor takes a bit mask and passes null for each masked argument, then delegates to the
 * first.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.errors;

import kotlin.jvm.internal.DefaultConstructorMarker;
import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

/**
 * A charge the payment server refused; the reason picks the alert shown to the user.
 */
public class PaymentException extends Exception {

    public enum Reason {
        UNEXPECTED_ERROR,
        PAYMENT_DECLINED,
        POST_CHARGE_ERROR
    }

    /**
     * Any of these may be null when the masking constructor blanks them.
     */
    private final Reason reason;
    private final ResultCode errorCode;
    private final ExtendedResultCode extendedResultCode;

    /**
     * Message and cause go to Exception, so getMessage and getCause return them.
     */
    public PaymentException(Reason reason, ResultCode errorCode, String message, ExtendedResultCode extendedResultCode, Throwable cause) {
        super(message, cause);
        this.reason = reason;
        this.errorCode = errorCode;
        this.extendedResultCode = extendedResultCode;
    }

    /**
     * Each set bit of defaults, from bit 1 on, leaves the matching argument after the reason
     * unset.
     */
    public PaymentException(Reason reason, ResultCode errorCode, String message, ExtendedResultCode extendedResultCode,
                            Throwable cause, int defaults, DefaultConstructorMarker marker) {
        // The reason is never masked. For example, defaults 6 sets bits 2 and 4, so errorCode and
        // message pass as null while the extended code and cause are kept.
        this(reason,
                (defaults & 2) != 0 ? null : errorCode,
                (defaults & 4) != 0 ? null : message,
                (defaults & 8) != 0 ? null : extendedResultCode,
                (defaults & 16) != 0 ? null : cause);
    }

    public Reason getReason() {
        return reason;
    }

    public ResultCode getErrorCode() {
        return errorCode;
    }

    public ExtendedResultCode getExtendedResultCode() {
        return extendedResultCode;
    }
}
