package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordException
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordExceptionReason
import io.reactivex.Single as AsyncResult
import io.reactivex.SingleSource as ResultListener

internal object ChangeMemberPasswordErrorMapper : (Throwable) -> ResultListener<Nothing> {
    /**
     * Any throwable becomes NETWORK_ERROR; the original cause and message are not passed on.
     */
    override fun invoke(e: Throwable): ResultListener<Nothing> = AsyncResult.error(
        UpdateMemberPasswordException(UpdateMemberPasswordExceptionReason.NETWORK_ERROR))
}
