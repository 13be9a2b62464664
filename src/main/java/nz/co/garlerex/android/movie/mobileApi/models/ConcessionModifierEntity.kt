package nz.co.garlerex.android.movie.mobileApi.models

import nz.co.garlerex.android.movie.mobileApi.models.concessions.ConcessionSellingLimitsEntity
import nz.co.garlerex.android.movie.mobileApi.models.concessions.ConcessionTimeRestrictionEntity

/**
 * A modifier of a group, or a smart modifier (an ingredient that can be removed, doubled or served
 * on the side) of a concession item.
 */
data class ConcessionModifierEntity(
    val id: String?,
    val description: String?,
    val priceInCents: Int?,
    val discountsAvailable: List<ConcessionDiscountEntity>? = null,
    val sellingLimits: ConcessionSellingLimitsEntity? = null,
    val sellingTimeRestrictions: List<ConcessionTimeRestrictionEntity>? = null)
