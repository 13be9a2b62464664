/*
 * Turns any throwable from creating an anonymous member into a failed Single holding a
 * LoyaltyCreateMemberException with reason NETWORK_ERROR.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberException
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberExceptionReason
import io.reactivex.Single
import io.reactivex.SingleSource

internal object CreateAnonymousMemberErrorMapper : (Throwable) -> SingleSource<Nothing> {
    /**
     * The original throwable is not passed on, so its type and message do not reach the caller.
     */
    override fun invoke(it: Throwable): SingleSource<Nothing> = Single.error(
        LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.NETWORK_ERROR))
}
