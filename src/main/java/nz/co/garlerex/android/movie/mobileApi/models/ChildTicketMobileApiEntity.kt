package nz.co.garlerex.android.movie.mobileApi.models

/**
 * Quantity is a String here, not an Int as in the concession item, so callers must convert it and
 * handle null.
 */
data class ChildTicketMobileApiEntity(
        // The description, used in place of the corresponding ticket type description
        // from the Product feed.
        val description: String?,
        // The alternate description, used in place of the corresponding ticket type description
        // from the Product feed.
        val descriptionAlt: String?,
        // One of the ticket type codes returned in the product feed.
        //
        // eg. ST
        val ticketTypeCode: String?,
        // The quantity.
        val quantity: String?
)
