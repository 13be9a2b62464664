/*
 * Keeps third-party card numbers per membership name in a ThirdPartyTicketStorage.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty

import android.content.Context
import com.google.inject.Inject

class ThirdPartyLoyaltyCardRepositoryImpl(
    private val storage: ThirdPartyTicketStorage
) : ThirdPartyLoyaltyCardRepository {

    /**
     * The injected constructor picks shared-preferences storage; the primary one accepts any
     * storage.
     */
    @Inject
    constructor(context: Context) : this(ThirdPartyTicketStorageSharedPreferencesImpl(context))

    override fun getSavedCardNumbers(thirdPartyMembershipName: String): List<String> =
        storage.retrieve(thirdPartyMembershipName).toList()

    /**
     * The newest card comes first; a card already saved moves to the front instead of repeating.
     */
    override fun storeThirdPartyTicketCard(cardNumber: String, thirdPartyMembershipName: String) {
        // E.g. saved B, A, C plus A stores A, B, C; no limit on the list length is applied here.
        val cards = listOf(cardNumber) + storage.retrieve(thirdPartyMembershipName).filter { it != cardNumber }
        storage.store(thirdPartyMembershipName, cards.toTypedArray())
    }
}
