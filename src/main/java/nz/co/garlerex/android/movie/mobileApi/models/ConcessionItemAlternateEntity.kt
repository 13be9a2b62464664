/*
 * Holds an alternate concession item's price, recognition and loyalty details and discounts, with
 * optional links to a parent sale item or package child item.
 */
package nz.co.garlerex.android.movie.mobileApi.models

import org.joda.time.DateTime

data class ConcessionItemAlternateEntity(
    val id: String? = null,
    val headOfficeItemCode: String?,
    val description: String?,
    val descriptionAlt: String?,
    val extendedDescription: String?,
    val extendedDescriptionAlt: String?,
    val priceInCents: Int?,
    val recognitionExpiryDate: DateTime?,
    val recognitionId: Int?,
    val recognitionMaxQuantity: Int?,
    val recognitionPointsCost: Double?,
    val recognitionSequenceNumber: Int?,
    val loyaltyDiscountCode: String?,
    val redeemableType: Int? = null,
    val discountsAvailable: List<ConcessionDiscountEntity>?,
    val parentPackageChildItem: ConcessionPackageChildItemEntity?,
    val parentSaleItem: ConcessionItemEntity?) {

    /**
     * True only when the discount list is present and non-empty; a null list counts as no
     * discount.
     */
    val hasDiscount: Boolean
        get() = discountsAvailable?.isNotEmpty() ?: false
}
