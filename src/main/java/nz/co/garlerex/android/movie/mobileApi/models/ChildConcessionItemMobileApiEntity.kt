package nz.co.garlerex.android.movie.mobileApi.models

/**
 * Every field is nullable, so an item with any value missing can still be built; callers must
 * handle null, including a null quantity.
 */
data class ChildConcessionItemMobileApiEntity(
        // The ID for this item.
        val id: String?,
        // The HeadOfficeItemCode that this concession item represents.
        val headOfficeItemCode: String?,
        // The description, used in place of the concession item name from the Product feed.
        val description: String?,
        // The alternate description, used in place of the alternate concession item name from the Product feed.
        val descriptionAlt: String?,
        // The extended description to apply to this concession item when the user selects the group for display.
        val extendedDescription: String?,
        // The alternate extended description to apply to this concession item when the user selects the group for display.
        val extendedDescriptionAlt: String?,
        // The quantity.
        val quantity: Int?
)
