/*
 * Holds one points-expiry entry from the response and passes its three fields, in order, to
 * PointsExpiry.
 */
package nz.co.garlerex.android.framework.service.responses.loyalty

import org.joda.time.DateTime
import unnamed.PointsExpiry

data class ExpiryPointsV1Response(

    var PointsExpiring: Double = 0.0,
    var ExpireOn: DateTime?,
    var BalanceTypeId: Int = 0

) {

    fun toDomain() = PointsExpiry(

        PointsExpiring,
        ExpireOn,
        BalanceTypeId

    )
}
