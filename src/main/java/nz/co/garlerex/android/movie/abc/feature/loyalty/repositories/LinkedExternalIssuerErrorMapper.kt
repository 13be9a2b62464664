/*
 * Turns any failure while linking an external issuer into a failed Single holding
 * LoyaltyCreateMemberException with reason LOGIN_FAILURE_NETWORK, not the NETWORK_ERROR the
 * create-member mappers use.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberException
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberExceptionReason
import io.reactivex.Single
import io.reactivex.SingleSource

internal object LinkedExternalIssuerErrorMapper : (Throwable) -> SingleSource<Nothing> {
    override fun invoke(it: Throwable): SingleSource<Nothing> = Single.error(
        LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.LOGIN_FAILURE_NETWORK))
}
