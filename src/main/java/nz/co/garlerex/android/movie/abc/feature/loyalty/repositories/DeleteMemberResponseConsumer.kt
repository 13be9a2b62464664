/*
 * Checks a delete-member response's result against ResultCode.OK; it returns Unit, so it works as
 * a side-effect step in a chain.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.framework.service.responses.Response
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import io.reactivex.Single

internal object DeleteMemberResponseConsumer : (Response) -> Unit {
    override fun invoke(response: Response) {
        if (response.result == ResultCode.OK) {
            Single.just(response)
        }
    }
}
