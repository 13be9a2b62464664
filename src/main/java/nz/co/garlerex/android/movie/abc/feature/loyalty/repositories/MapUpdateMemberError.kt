/*
 * Error mapper for member updates that always yields a failed Single and keeps only some HTTP
 * failures as they are.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import io.reactivex.Single
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember.UpdateMemberException
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember.UpdateMemberExceptionReason
import nz.co.garlerex.android.movie.mobileApi.models.ResponseError

internal object MapUpdateMemberError : (Throwable) -> Single<Nothing> {

    override fun invoke(error: Throwable): Single<Nothing> {
        val responseError = error as? ResponseError
        val statusCode = responseError?.statusCode
        // 400, 401 and 403 from a ResponseError pass through unchanged; any other code, e.g. 500,
        // or any error that is not a ResponseError (status null) becomes NETWORK_ERROR.
        val exception = when (statusCode) {
            400,
            401,
            403 -> error
            else -> UpdateMemberException(UpdateMemberExceptionReason.NETWORK_ERROR)
        }
        return Single.error(exception)
    }

}
