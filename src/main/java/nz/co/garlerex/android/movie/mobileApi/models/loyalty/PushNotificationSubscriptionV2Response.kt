/*
 * Carries the push token and platform returned for a push-notification subscription.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

data class PushNotificationSubscriptionV2Response(
    val pushToken: String?,
    val platform: String?,
)
