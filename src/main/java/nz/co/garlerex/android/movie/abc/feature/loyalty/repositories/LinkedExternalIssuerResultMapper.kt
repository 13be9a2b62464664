package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import unnamed.LoyaltyMember
import nz.co.garlerex.android.movie.abc.feature.loyalty.ExternalLoginResult
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberException
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberExceptionReason
import io.reactivex.Single as AsyncResult
import io.reactivex.SingleSource as ResultListener

internal object LinkedExternalIssuerResultMapper : (ExternalLoginResult) -> ResultListener<LoyaltyMember> {
    override fun invoke(result: ExternalLoginResult): ResultListener<LoyaltyMember> {
        val member = result.member
        // A result without a member counts as a failed login (LOGIN_FAILURE_UNKNOWN) rather than a
        // success with null, so Success always carries a member.
        return if (member == null) AsyncResult.error(
            LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.LOGIN_FAILURE_UNKNOWN)) else AsyncResult.just(member)
    }
}
