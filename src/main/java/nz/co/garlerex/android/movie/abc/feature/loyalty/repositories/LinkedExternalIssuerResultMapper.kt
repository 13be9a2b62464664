/*
 * Unwraps the member from an external login result: a present member becomes a successful Single,
 * and a null member a failed Single with reason LOGIN_FAILURE_UNKNOWN.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import unnamed.LoyaltyMember
import nz.co.garlerex.android.movie.abc.feature.loyalty.ExternalLoginResult
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberException
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberExceptionReason
import io.reactivex.Single
import io.reactivex.SingleSource

internal object LinkedExternalIssuerResultMapper : (ExternalLoginResult) -> SingleSource<LoyaltyMember> {
    override fun invoke(result: ExternalLoginResult): SingleSource<LoyaltyMember> {
        // Reading the member once into a local val lets the null check smart-cast it.
        val member = result.member
        return if (member == null) Single.error(
            LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.LOGIN_FAILURE_UNKNOWN)) else Single.just(member)
    }
}
