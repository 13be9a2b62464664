package unnamed

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.Platform

/**
 * The push token a member's device is registered under, and the platform it belongs to.
 */
data class PushNotificationSubscription(
    @JvmField val pushToken: String?,
    @JvmField val serviceType: Platform = Platform.Android
)
