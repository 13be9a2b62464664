/*
 * Turns any failure from a password change into a failed Single holding an
 * UpdateMemberPasswordException with reason NETWORK_ERROR.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordException
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordExceptionReason
import io.reactivex.Single
import io.reactivex.SingleSource

internal object ChangeMemberPasswordErrorMapper : (Throwable) -> SingleSource<Nothing> {
    /**
     * The incoming throwable is not passed on, so its type and message do not reach the caller.
     */
    override fun invoke(e: Throwable): SingleSource<Nothing> = Single.error(
        UpdateMemberPasswordException(UpdateMemberPasswordExceptionReason.NETWORK_ERROR))
}
