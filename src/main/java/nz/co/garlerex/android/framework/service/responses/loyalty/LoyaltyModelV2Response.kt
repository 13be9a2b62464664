/*
 * Converts the V2 result code, member entity and session token into the same LoyaltyModel type
 * that the V1 response produces.
 */
package nz.co.garlerex.android.framework.service.responses.loyalty

import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyMemberV2Entity

import unnamed.LoyaltyModel

/**
 * Unlike the V1 response, fields are read-only and use lowercase names.
 */
data class LoyaltyModelV2Response(

    val result: ResultCode?,
    val loyaltyMember: LoyaltyMemberV2Entity?,
    val loyaltySessionToken: String?

) {

    // The mapper in LoyaltyMemberV2Mapper accepts a null member itself
    fun toDomain() = LoyaltyModel(

        result,
        loyaltyMember.toDomain(),
        loyaltySessionToken

    )
}
