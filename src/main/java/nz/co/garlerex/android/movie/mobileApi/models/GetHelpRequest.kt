/*
 * Help request that ties a booking, customer and seat to an alert code and free comment; seat must
 * be given, while sessionId, languageTag and pushTokenInfo have defaults.
 */
package nz.co.garlerex.android.movie.mobileApi.models

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.PushNotificationSubscriptionV2Response

data class GetHelpRequest(
    val bookingId: String?,
    val sessionId: String? = "",
    val customerName: String?,
    val alertCode: String?,
    val helpComment: String?,
    val languageTag: String = "",
    val pushTokenInfo: PushNotificationSubscriptionV2Response? = null,
    val seat: DeliverySeatInfoEntity)
