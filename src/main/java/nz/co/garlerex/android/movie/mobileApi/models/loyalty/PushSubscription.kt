package nz.co.garlerex.android.movie.mobileApi.models.loyalty

/**
 * The push token the member's device is registered under.
 */
data class PushSubscription(val pushToken: String?)
