package nz.co.garlerex.android.framework.service.responses.loyalty

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.Platform
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.PushSubscription

/*
Only the PushToken from the API response is carried over to the domain model.
 */
data class PushNotificationSubscriptionV1Response(
    var PushToken: String?,
    var Platform: Platform?
) {
    /**
     * The domain subscription is built from the token alone; a null PushToken passes through as
     * null.
     */
    fun toDomain(): PushSubscription {
        return PushSubscription(
            pushToken = this.PushToken
        )
    }
}
