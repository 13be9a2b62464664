/*
 * Turns an update-member Response into a Single that emits true on ResultCode.OK and otherwise
 * fails with an UNKNOWN UpdateMemberException carrying the server's error description; it never
 * emits false.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import io.reactivex.Single
import nz.co.garlerex.android.framework.service.responses.Response
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember.UpdateMemberException
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember.UpdateMemberExceptionReason
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode

internal object MapUpdateMemberResponse : (Response) -> Single<Boolean> {
    override fun invoke(response: Response): Single<Boolean> {
        // Any result other than OK takes the error branch, not only specific codes.
        return if (response.result == ResultCode.OK) {
            Single.just(true)
        } else {
            val exception = UpdateMemberException(
                UpdateMemberExceptionReason.UNKNOWN,
                response.ErrorDescription
            )
            Single.error(exception)
        }
    }
}
