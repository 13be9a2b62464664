/*
 * Computes every display value of one search result row once, at construction. The title and price
 * come from the concession, and points text appears only for members. Two availability flags come
 * from the concession's status, given the order's remaining quantities and time restrictions.
 * Nothing is recomputed later, so a changed order or login state needs a new model.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.search

import androidx.databinding.ObservableBoolean
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionAvailable
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionRestricted
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession
import nz.co.garlerex.android.movie.abc.feature.loyalty.NumberFormatHelper
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter
import nz.co.garlerex.android.movie.abc.ui.utils.formatPriceLabel

/**
 * A search result row: the item, its price (and points for members), how many the order holds
 * and whether it can be sold now.
 */
class ConcessionSearchResultModel(
        val selectedCount: Int,
        val imageUrl: String,
        val concession: PurchasableConcession,
        stringResources: StringResources,
        numberFormatHelper: NumberFormatHelper,
        loyaltyService: LoyaltyService,
        currencyDisplayFormatting: CurrencyDisplayFormatter,
        orderState: OrderState
) {
    val title: String = concession.description
    /**
     * The price is formatted for the order's cinema and is null when the label helper returns
     * none. The row view then shows only the points text.
     */
    val priceText: String? = concession.formatPriceLabel(stringResources, currencyDisplayFormatting, orderState.cinemaId)?.toString()
    /**
     * Both conditions must hold. A guest, or an item without recognition, gets null and the row
     * shows the price alone.
     */
    val pointsText: String? = if (loyaltyService.isMemberLoggedIn && concession.hasRecognition) {
        stringResources.getString(R.string.loyalty_points_format, numberFormatHelper.formatPointsValue(concession.recognitionPointsCost))
    } else {
        null
    }
    val isConcessionAvailable = ObservableBoolean(false)
    val isConcessionRestricted = ObservableBoolean(false)

    init {
        val selectedConcessions = orderState.selectedConcessions
        val status = concession.calculateAvailabilityStatus(selectedConcessions.remainingQuantityWithLimit, selectedConcessions.concessionTimeRestrictions)
        // Availability is a comparison with one status value, while restriction is a type check
        // that matches any restricted status. A status that is neither leaves both flags false,
        // and the row view then dims the row to half alpha.
        isConcessionAvailable.set(status == ConcessionAvailable)
        isConcessionRestricted.set(status is ConcessionRestricted)
    }
}
