package nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.ConcessionsFailedItems
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection

/**
 * A selection the cinema refused to sell, and why
 */
@Parcelize
data class ConcessionFailedViewData(
        val description: String,
        val reason: String
) : Parcelable {

    companion object {

        /**
         * @return The view data when an item of the selection is sold out or not sold at this
         * time, otherwise null. Sold out wins when both apply.
         */
        fun constructFromSelection(selection: Selection,
                                   failedItems: ConcessionsFailedItems,
                                   stringResources: StringResources): ConcessionFailedViewData? {
            val itemIds = selection.selectedItemsWithSellingLimits(selection.quantity).keys + selection.concession.id
            val reason = when {
                itemIds.any { failedItems.soldOutItems.contains(it) } ->
                    stringResources.getString(R.string.concession_sold_out)
                itemIds.any { failedItems.timeRestrictedItems.contains(it) } ->
                    stringResources.getString(R.string.concession_unavailable)
                else -> return null
            }
            return ConcessionFailedViewData(selection.concession.description, reason)
        }
    }
}
