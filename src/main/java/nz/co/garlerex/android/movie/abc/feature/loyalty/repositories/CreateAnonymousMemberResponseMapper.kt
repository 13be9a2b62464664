/*
 * Checks a create-member response and yields its member as a successful Single, or a failed Single
 * when the result or the member is missing.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import unnamed.LoyaltyMember
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberException
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberExceptionReason
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import io.reactivex.Single
import unnamed.LoyaltyModel as CreateMemberResponse
import io.reactivex.SingleSource

internal object CreateAnonymousMemberResponseMapper : (CreateMemberResponse) -> SingleSource<LoyaltyMember> {
    override fun invoke(response: CreateMemberResponse): SingleSource<LoyaltyMember> {
        val member = response.member
        // Both checks must pass: a result of OK with a null member, or a member with any other
        // result code, goes to the error branch.
        return if (response.result == ResultCode.OK && member != null) {
            Single.just(member)
        } else {
            // A response did arrive here, so this reason differs from the NETWORK_ERROR that the
            // create-member error mappers report.
            Single.error(LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.LOGIN_FAILURE_UNKNOWN))
        }
    }
}
