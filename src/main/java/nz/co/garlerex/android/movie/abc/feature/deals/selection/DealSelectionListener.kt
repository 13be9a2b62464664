package nz.co.garlerex.android.movie.abc.feature.deals.selection

import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession
import nz.co.garlerex.android.movie.abc.feature.deals.data.SimpleConcessionDeal

/**
 * Told when a deal row is tapped, and when the deal's item is ready to be chosen with the deal.
 */
interface DealSelectionListener {
    fun onDealClicked()

    fun onDealSelected(concession: PurchasableConcession, deal: SimpleConcessionDeal)
}
