/*
 * Turns a validate-member response into a Boolean; unlike the update mapper, a non-OK result code
 * emits false rather than an error.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import io.reactivex.Single
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import unnamed.LoyaltyModel as ValidateMemberResponse

internal object MapValidateMemberResponse: (ValidateMemberResponse) -> Single<Boolean> {

    override fun invoke(validateResponse: ValidateMemberResponse): Single<Boolean> =
        Single.just(validateResponse.resultCode == ResultCode.OK)

}
