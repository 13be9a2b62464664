package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberException
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberExceptionReason
import io.reactivex.Single as AsyncResult
import io.reactivex.SingleSource as ResultListener

internal object CreateMemberErrorMapper : (Throwable) -> ResultListener<Nothing> {
    /**
     * Every throwable maps to NETWORK_ERROR regardless of cause; the throwable is not kept in the
     * exception.
     */
    override fun invoke(it: Throwable): ResultListener<Nothing> = AsyncResult.error(
        LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.NETWORK_ERROR))
}
