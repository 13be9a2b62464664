/*
 * The concession part of a deal group, with a discount type and value that may each be null.
 */
package unnamed

data class DealGroupConcessionComponentEntity(
    val DiscountType: Int?,
    val DiscountValue: Double?,
    val ConcessionCode: String?
)
