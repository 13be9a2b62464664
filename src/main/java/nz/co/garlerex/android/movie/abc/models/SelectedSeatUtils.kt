package nz.co.garlerex.android.movie.abc.models

import unnamed.SeatAllocationArea

object SelectedSeatUtils {

    /**
     * Whether food and drink can be brought to seats of the area category; false for an unknown
     * category.
     */
    fun isInSeatDeliveryEnabled(areaCategoryCode: String?, areaCategoriesByCode: Map<String, SeatAllocationArea>): Boolean =
        areaCategoryCode?.let { areaCategoriesByCode[it] }?.IsInSeatDeliveryEnabled ?: false
}
