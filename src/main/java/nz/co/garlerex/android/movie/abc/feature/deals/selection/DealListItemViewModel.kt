package nz.co.garlerex.android.movie.abc.feature.deals.selection

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import nz.co.garlerex.android.movie.abc.feature.order.OrderSuggestedDeal

/**
 * A row of the deals list: what it shows of a suggested deal, and the tap that loads the deal's
 * details and hands the chosen item to the listener.
 */
interface DealListItemViewModel {
    val title: ObservableField<String>
    val details: ObservableField<String>
    val imageUrl: ObservableField<String>
    val isAvailable: ObservableBoolean
    val loading: ObservableBoolean
    val hasSelections: ObservableBoolean

    fun bind(suggestedDeal: OrderSuggestedDeal, selectionListener: DealSelectionListener)

    fun requestDetail()
}
