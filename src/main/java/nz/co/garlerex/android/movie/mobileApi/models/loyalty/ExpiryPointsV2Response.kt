package nz.co.garlerex.android.movie.mobileApi.models.loyalty

import org.joda.time.DateTime
import unnamed.PointsExpiry

data class ExpiryPointsV2Response(
    val pointsExpiring: Double = 0.0,
    val expireOn: DateTime?,
    val balanceTypeId: Int = 0
) {

    fun toDomain() = PointsExpiry(pointsExpiring, expireOn, balanceTypeId)
}
