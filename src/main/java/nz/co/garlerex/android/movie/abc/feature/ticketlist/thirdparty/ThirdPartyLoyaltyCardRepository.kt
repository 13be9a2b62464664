/*
 * Declares reading and saving third-party card numbers, keyed by membership name.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty

interface ThirdPartyLoyaltyCardRepository {
    fun getSavedCardNumbers(thirdPartyMembershipName: String): List<String>

    fun storeThirdPartyTicketCard(cardNumber: String, thirdPartyMembershipName: String)
}
