/*
 * Sorts a login failure after member creation by reading a ResultCode name from the error message,
 * and returns a failed Single holding a LoyaltyCreateMemberException in both branches.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberException
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberExceptionReason
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import io.reactivex.Single
import io.reactivex.SingleSource

internal object LoginForCreatedMemberErrorMapper : (Throwable) -> SingleSource<out Any> {
    override fun invoke(error: Throwable): SingleSource<out Any> {
        // The error message carries the ResultCode name of the failed login
        val resultCode: ResultCode? = try {
            // valueOf throws for text that is not a ResultCode name, and the catch turns that into
            // null; a null message skips the call.
            error.message?.let { ResultCode.valueOf(it) }
        } catch (ex: Exception) {
            null
        }

        // For example, a message of MemberNotFound gives LOGIN_FAILURE_UNKNOWN, while a null or
        // unrecognised message gives LOGIN_FAILURE_NETWORK.
        return if (resultCode == ResultCode.MemberPasswordIncorrect || resultCode == ResultCode.MemberNotFound) {
            Single.error(LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.LOGIN_FAILURE_UNKNOWN))
        } else {
            Single.error(LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.LOGIN_FAILURE_NETWORK))
        }
    }
}
