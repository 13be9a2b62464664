/*
 * Turns any failure while creating a member into a failed Single holding a
 * LoyaltyCreateMemberException with reason NETWORK_ERROR, without passing on the original
 * throwable.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberException
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberExceptionReason
import io.reactivex.Single
import io.reactivex.SingleSource

internal object CreateMemberErrorMapper : (Throwable) -> SingleSource<Nothing> {
    override fun invoke(it: Throwable): SingleSource<Nothing> = Single.error(
        LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.NETWORK_ERROR))
}
