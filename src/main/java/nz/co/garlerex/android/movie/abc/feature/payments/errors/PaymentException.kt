package nz.co.garlerex.android.movie.abc.feature.payments.errors

import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode

/**
 * A charge the payment server refused; [reason] picks the alert shown to the user.
 */
class PaymentException(
    val reason: Reason,
    val errorCode: ResultCode? = null,
    override val message: String? = null,
    val extendedResultCode: ExtendedResultCode? = null,
    override val cause: Throwable? = null
) : Exception(message, cause) {

    enum class Reason {
        UNEXPECTED_ERROR,
        PAYMENT_DECLINED,
        POST_CHARGE_ERROR
    }
}
