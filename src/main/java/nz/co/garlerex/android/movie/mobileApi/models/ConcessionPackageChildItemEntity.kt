package nz.co.garlerex.android.movie.mobileApi.models

/**
 * An item of a package and how many of it the package holds. With alternates, the buyer picks the
 * quantity from them instead.
 */
data class ConcessionPackageChildItemEntity(
    val id: String?,
    val headOfficeItemCode: String?,
    val description: String?,
    val descriptionAlt: String? = null,
    val extendedDescription: String? = null,
    val extendedDescriptionAlt: String? = null,
    val quantity: Int?,
    val priceInCents: Int? = null,
    val alternateItems: List<ConcessionItemAlternateEntity>? = null)
