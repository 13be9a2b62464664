package unnamed

import nz.co.garlerex.android.movie.mobileApi.models.ResultCode

/**
 * The outcome of a member call: its result code, the member and the member's loyalty session.
 */
data class LoyaltyModel(
    val result: ResultCode?,
    val member: LoyaltyMember?,
    val loyaltySessionToken: String?
) {
    val resultCode: ResultCode?
        get() = result

    val sessionToken: String?
        get() = loyaltySessionToken
}
