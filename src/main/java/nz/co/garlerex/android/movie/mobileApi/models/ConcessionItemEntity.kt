/*
 * A concession item as the API lists it, with what shapes an order: modifier groups, smart
 * modifiers, package and recipe items, alternates, selling limits, time rules and loyalty
 * recognition details. Only the first five properties lack defaults; every later one defaults to
 * null, so callers may omit them.
 */
package nz.co.garlerex.android.movie.mobileApi.models

import nz.co.garlerex.android.movie.mobileApi.models.concessions.ConcessionSellingLimitsEntity
import nz.co.garlerex.android.movie.mobileApi.models.concessions.ConcessionTimeRestrictionEntity
import org.joda.time.DateTime

/**
 * packageChildItems and recipeItems use the same child type, carrying a quantity and optional
 * alternates; smartModifiers use the plain modifier type, outside any group.
 */
data class ConcessionItemEntity(
    val id: String?,
    val headOfficeItemCode: String?,
    val description: String?,
    val priceInCents: Int?,
    val discountsAvailable: List<ConcessionDiscountEntity>?,
    val hopk: String? = null,
    val descriptionAlt: String? = null,
    val extendedDescription: String? = null,
    val extendedDescriptionAlt: String? = null,
    val isAvailableForPickup: Boolean? = null,
    val isAvailableForInSeatDelivery: Boolean? = null,
    val isRecognitionOnly: Boolean? = null,
    val isRestrictToLoyalty: Boolean? = null,
    val recognitionId: Int? = null,
    val recognitionMaxQuantity: Int? = null,
    val recognitionPointsCost: Double? = null,
    val recognitionSequenceNumber: Int? = null,
    val recognitionExpiryDate: DateTime? = null,
    val loyaltyDiscountCode: String? = null,
    val redeemableType: Int? = null,
    val alternateItems: List<ConcessionItemAlternateEntity>? = null,
    val packageChildItems: List<ConcessionPackageChildItemEntity>? = null,
    val recipeItems: List<ConcessionPackageChildItemEntity>? = null,
    val modifierGroups: List<ConcessionModifierGroupEntity>? = null,
    val smartModifiers: List<ConcessionModifierEntity>? = null,
    val sellingLimits: ConcessionSellingLimitsEntity? = null,
    val sellingTimeRestrictions: List<ConcessionTimeRestrictionEntity>? = null)
