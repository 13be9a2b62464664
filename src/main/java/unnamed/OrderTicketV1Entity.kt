package unnamed

/**
 * Only Id, TicketTypeCode and SeatData must be passed in; every other field has a default. The
 * cent fields default to 0, so an unset price looks the same as a free ticket. Equality and
 * hashing use every field, and null DiscountsAvailable differs from an empty list. The fields are
 * mutable, so changing one breaks lookups in hash-based sets or maps that already hold the ticket.
 */
data class OrderTicketV1Entity(
    var Id: String, // Unique id of the ticket.
    var TicketTypeCode: String, // Ticket type code of the ordered ticket.
    var PriceCents: Int = 0, // Ticket price in cents of the requested ticket.
    var Barcode: String? = null, // Assigned barcode.
    var SeatData: String, // Defines the ticketing area as well as the row and seat number if it is assigned.
    var SeatRowId: String? = null, // Unique identifier of the row that was purchased.
    var SeatNumber: String? = null, // Seat number for a row.
    var SeatAreaCatCode: String? = null, // Identifier of the ticketing area that was purchased.
    var SeatAreaNumber: Int? = null, // Number of the ticketing area.
    var SeatRowIndex: Int? = null, // Index of the row that was purchased.
    var SeatColumnIndex: Int? = null, // Index of the seat in the row that was purchased.
    var IsDeliverable: Boolean? = null, // Flag indicating whether or not the ticket is deliverable.
    var Description: String? = null, // Description for the ticket.
    var AltDescription: String? = null, // Alternate description for the ticket.
    var IsTicketPackage: Boolean = false, // Flag indicating whether or not the ticket is part of a ticket package.
    var DiscountsAvailable: List<Discount>? = null, // A collection of discounts that could be applied to this ticket.
    var PackageId: Int? = null, // The ticket package id that this ticket belongs to.
    var LoyaltyRecognitionId: String? = null, // The loyalty recognition id.
    var LoyaltyRecognitionSequence: Int = 0, // The loyalty recognition sequence.
    var DealDefinitionId: String? = null, // The deal definition id.
    var DealDescription: String? = null, // Description for the deal.
    var toBeFullyPaidWithPoints: Boolean = false, // Flag indicating if this ticket is to be fully paid with loyalty points.
    var isFullyPaidWithPoints: Boolean = false, // Flag indicating whether or not the ticket is fully paid with loyalty points.
    var BookingFee: BookingFee? = null, // Booking fee information for this ticket.
    var AmountSavedCents: Int? = null, // Amount saved.
    var DefaultPriceCents: Int = 0,
    var FinalPriceCents: Int = 0,
    var DiscountPriceCents: Int = 0
)
