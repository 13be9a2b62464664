/*
 * Holds one selectable modifier of a concession, with its description, prices in cents, quantity
 * and optional discount. It implements IConcessionWithSellingLimits, so selling-limit code can
 * read its limits and time restrictions.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions

import nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits.ConcessionSellingLimits
import nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits.IConcessionWithSellingLimits
import nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits.SellingTimeRestriction

data class ConcessionModifier(
    val modifierId: String = "",
    val modifierDescription: String = "",
    val priceInCents: Int = 0,
    val retailPriceInCents: Int = 0,
    val quantity: Int = 0,
    val discountAvailable: ConcessionDiscountInfo? = null,

    override val sellingLimits: ConcessionSellingLimits? = null,
    override val sellingTimeRestrictions: List<SellingTimeRestriction> = emptyList()
) : IConcessionWithSellingLimits {
    /**
     * Reports no children to selling-limit code. The name and id used there are copied from
     * modifierDescription and modifierId when the object is built.
     */
    override val allChildrenForSellingLimits: List<IConcessionWithSellingLimits> = listOf()
    override val nameForSellingLimits: String = modifierDescription
    override val idForSellingLimits: String = modifierId
}
