package unnamed

import org.joda.time.DateTime

/**
 * One item of a member's item lists (ticket types, discounts, concessions, advance bookings), as
 * the loyalty API returns it. Quantities may be fractional.
 */
data class MemberItem(
    val RecognitionID: String?,
    val VistaID: String?,
    val Name: String?,
    val Description: String?,
    val PricingStructure: PriceOffer?,
    val QtyEarned: Double,
    val QtyAvailable: Double,
    val QtyIsUnlimited: Boolean,
    val LatestDateAvail: DateTime?
)
