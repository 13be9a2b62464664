package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment;

import nz.co.garlerex.android.movie.abc.feature.payments.PaymentError;
import nz.co.garlerex.android.movie.abc.feature.payments.errors.PaymentException;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentErrorMapperKt {

    /**
     * Extension method to safely convert a {@link PaymentException} into a {@link PaymentError} if all properties have values.
     * If any property is null, null is returned.
     */
    public static final PaymentError toPaymentError(PaymentException paymentException) {
        ResultCode errorCode = paymentException == null ? null : paymentException.getErrorCode();
        String message = paymentException == null ? null : paymentException.getMessage();
        // Null for a null exception, or when the error code or the message is missing. The third
        // PaymentError argument is always null here.
        return errorCode != null && message != null
                ? new PaymentError(paymentException.getErrorCode(), paymentException.getMessage(), null)
                : null;
    }

    /**
     * Extension method which converts a {@link PaymentError} into a {@link PaymentException}.
     */
    public static final PaymentException toPaymentException(PaymentError paymentError) {
        Intrinsics.checkNotNullParameter(paymentError, "<this>");
        ResultCode resultCode = paymentError.resultCode;
        // A PaymentError without a result code gives no exception.
        if (resultCode == null) {
            return null;
        }
        // Only these three result codes map to a reason; any other code returns null, so callers
        // must expect null even for a populated error. Every other constructor argument is passed
        // as null.
        switch (resultCode) {
            case PaymentDeclined:
                return new PaymentException(PaymentException.Reason.PAYMENT_DECLINED, null, null, null, null, 30, null);
            case PostChargeCommitError:
                return new PaymentException(PaymentException.Reason.POST_CHARGE_ERROR, null, null, null, null, 30, null);
            case UnexpectedError:
                return new PaymentException(PaymentException.Reason.UNEXPECTED_ERROR, null, null, null, null, 30, null);
            default:
                return null;
        }
    }
}
