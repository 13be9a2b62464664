/*
 * Describes a named group of concession modifiers with free, minimum and maximum quantities.
 * Groups sort alphabetically by description and can check a count against the maximum.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions

import nz.co.garlerex.android.movie.abc.utils.orZero

data class ConcessionModifierGroup(val modifierGroupId: String,
                                   val modifierGroupDescription: String,
                                   val freeQuantity: Int,
                                   val maximumQuantity: Int,
                                   val minimumQuantity: Int,
                                   val modifiers: List<ConcessionModifier>) : Comparable<ConcessionModifierGroup> {

    /**
     * Ordering uses the description text only, so two groups with the same description compare as
     * equal even when their ids differ.
     */
    override fun compareTo(other: ConcessionModifierGroup): Int = this.modifierGroupDescription.compareTo(other.modifierGroupDescription)

    /**
     * A maximumQuantity of 0 lets any count pass. With a maximum of 3, a count of 3 passes and 4
     * fails.
     */
    fun validateMaximumQuantity(count: Int): Boolean = when(maximumQuantity) {
        0 -> true
        else -> count <= maximumQuantity.orZero()
    }

}
