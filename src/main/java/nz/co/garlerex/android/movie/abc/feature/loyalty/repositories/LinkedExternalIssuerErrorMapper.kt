package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberException
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberExceptionReason
import io.reactivex.Single as AsyncResult
import io.reactivex.SingleSource as ResultListener

internal object LinkedExternalIssuerErrorMapper : (Throwable) -> ResultListener<Nothing> {
    /**
     * Every failure, whatever its type or message, becomes LOGIN_FAILURE_NETWORK; the throwable
     * itself is not kept.
     */
    override fun invoke(it: Throwable): ResultListener<Nothing> = AsyncResult.error(
        LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.LOGIN_FAILURE_NETWORK))
}
