/*
 * Exposes the server's result code, description and extended result code as public final fields
 * for callers to branch on.
 */
package nz.co.garlerex.android.movie.abc.feature.payments;

import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

/**
 * Failure of an order confirmation as the server reported it.
 */
public class PaymentError extends Exception {
    public final ResultCode resultCode;
    public final String errorDescription;
    public final ExtendedResultCode extendedResultCode;

    public PaymentError(ResultCode resultCode, String errorDescription, ExtendedResultCode extendedResultCode) {
        // The description also becomes the exception message, so getMessage returns it.
        super(errorDescription);
        this.resultCode = resultCode;
        this.errorDescription = errorDescription;
        this.extendedResultCode = extendedResultCode;
    }
}
