package nz.co.garlerex.android.framework.service.responses.loyalty

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.Platform
import unnamed.PushNotificationSubscription

/*
The PushToken and its Platform are carried over to the domain model; a missing Platform counts as Android.
 */
data class PushNotificationSubscriptionV1Response(
    var PushToken: String?,
    var Platform: Platform?
) {
    /**
     * A null PushToken passes through as null.
     */
    fun toDomain(): PushNotificationSubscription {
        return PushNotificationSubscription(
            pushToken = this.PushToken,
            serviceType = this.Platform ?: nz.co.garlerex.android.movie.mobileApi.models.loyalty.Platform.Android
        )
    }
}
