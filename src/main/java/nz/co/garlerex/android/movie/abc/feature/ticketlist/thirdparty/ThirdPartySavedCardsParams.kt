/*
 * Groups a ticket's name, type code, optional loyalty recognition id and its list of saved card
 * view data.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty

import nz.co.garlerex.android.movie.abc.feature.ticketlist.ThirdPartySavedCardViewData

data class ThirdPartySavedCardsParams(
        val ticketName: String,
        val ticketTypeCode: String,
        val loyaltyRecognitionId: String?,
        val savedCards: List<ThirdPartySavedCardViewData>
)
