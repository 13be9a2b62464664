/*
 * Everything the friend subscription card dialog needs; it travels as Gson JSON, so its fields
 * must stay serialisable.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.subscription

import nz.co.garlerex.android.movie.abc.feature.ticketlist.ThirdPartySavedCardViewData

data class FriendSubscriptionSavedCardsParams(
    val ticketName: String,
    val ticketTypeCode: String,
    val cards: List<ThirdPartySavedCardViewData>
)
