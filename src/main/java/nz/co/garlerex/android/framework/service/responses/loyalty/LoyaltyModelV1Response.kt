/*
 * Converts the V1 result code, member and session token into a LoyaltyModel.
 */
package nz.co.garlerex.android.framework.service.responses.loyalty

import nz.co.garlerex.android.movie.mobileApi.models.ResultCode

import unnamed.LoyaltyModel

data class LoyaltyModelV1Response(

    var Result: ResultCode?,
    var LoyaltyMember: LoyaltyMemberV1Entity?,
    var LoyaltySessionToken: String?

) {

    /**
     * A missing member stays null, while result and token pass through as they are.
     */
    fun toDomain() = LoyaltyModel(

        Result,
        LoyaltyMember?.toDomain(),
        LoyaltySessionToken

    )
}
