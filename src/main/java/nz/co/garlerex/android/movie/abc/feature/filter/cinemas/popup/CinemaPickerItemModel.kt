/*
 * Models one row of the cinema picker: an optional site group and cinema, with favourite and
 * selected flags. Its natural order lets one sort build the sectioned list, with favourites first,
 * then site groups by name with ungrouped rows last, then cinema names. Every comparison is
 * logged.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.cinemas.popup

import android.text.TextUtils

import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.mobileApi.models.SiteGroupEntity

import timber.log.Timber

data class CinemaPickerItemModel(val siteGroup: SiteGroupEntity? = null,
                                 val cinema: Cinema? = null,
                                 val isFavourite: Boolean = false,
                                 val isSelected: Boolean = false) : Comparable<CinemaPickerItemModel> {

    // Favourites first, then by site group name (ungrouped last), then by cinema name
    override fun compareTo(other: CinemaPickerItemModel): Int {

        var result = if (isFavourite == other.isFavourite) {
            0
        } else if (isFavourite) {
            -1
        } else {
            1
        }

        if (result == 0) {
            // Favourite rows skip the group step and are ordered by cinema name alone.
            if (!isFavourite) {
                val lhsGroupName = siteGroup?.name ?: ""
                val rhsGroupName = other.siteGroup?.name ?: ""
                result = lhsGroupName.compareTo(rhsGroupName)

                if (result != 0) {
                    result = when {
                        TextUtils.isEmpty(lhsGroupName) -> 1 // Move to end
                        TextUtils.isEmpty(rhsGroupName) -> -1
                        else -> result
                    }
                }
            }

            if (result == 0) {
                // A missing cinema counts as an empty name, so it sorts before named cinemas.
                val lhsCinemaName = cinema?.name ?: ""
                result = lhsCinemaName.compareTo(other.cinema?.name ?: "")
            }
        }

        Timber.d("Comparing $this with $other and result is $result")

        return result
    }
}
