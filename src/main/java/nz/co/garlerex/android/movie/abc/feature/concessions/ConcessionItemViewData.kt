/*
 * Holds what one concession grid cell binds to: fixed texts and an image set at creation, the
 * observable count in the order, and three availability observables. availabilityStatusToViewData
 * rewrites those three from a ConcessionAvailabilityStatus.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.application.StringResources

/**
 * What a cell of the concession grid shows: the item, its price, the count in the order and
 * whether it can be bought now
 */
class ConcessionItemViewData(
        val concessionItem: PurchasableConcession,
        val description: String?,
        val displayPrice: String?,
        val displayLoyaltyPoints: String?,
        val selectedQuantity: ObservableInt,
        val imageUrl: String?
) {
    /**
     * A cell starts as available, not restricted and with no message until a status is applied.
     */
    val isConcessionAvailable = ObservableBoolean(true)
    val isConcessionRestricted = ObservableBoolean(false)
    val concessionUnavailableMessage = ObservableField<String>()

    /**
     * Every branch sets all three observables, so a cell given a new status keeps nothing from the
     * old one. For example, going from restricted to available clears both the flag and the
     * message. A sold-out cell takes its text from the string resources, while a restriction
     * brings its own message.
     */
    fun availabilityStatusToViewData(status: ConcessionAvailabilityStatus, stringResources: StringResources) {
        when (status) {
            ConcessionAvailable -> {
                isConcessionAvailable.set(true)
                isConcessionRestricted.set(false)
                concessionUnavailableMessage.set(null)
            }
            ConcessionSoldOut -> {
                isConcessionAvailable.set(false)
                isConcessionRestricted.set(false)
                concessionUnavailableMessage.set(stringResources.getString(R.string.concession_sold_out))
            }
            is ConcessionRestricted -> {
                isConcessionAvailable.set(false)
                isConcessionRestricted.set(true)
                concessionUnavailableMessage.set(status.message)
            }
        }
    }
}
