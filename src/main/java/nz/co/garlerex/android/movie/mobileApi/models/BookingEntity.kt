/*
 * Plain data for a fetched booking: money is whole cents in Int, loyalty points are Double, and
 * dates are Joda DateTime. Ticket and Seat are reused by invite tag info and by concession
 * delivery seats. As data classes holding arrays, equals and hashCode compare those arrays by
 * reference, not by content.
 */
package nz.co.garlerex.android.movie.mobileApi.models

import org.joda.time.DateTime

/**
 * A booking as the Mobile API returns it: the session it is for, its tickets with their seats,
 * its concessions and payments.
 */
data class BookingEntity(
    val bookingId: String?,
    val bookingNumber: String?,
    val vistaTransNumber: Int?,
    val cinemaId: String?,
    val cinemaName: String?,
    val sessionId: String?,
    val filmId: String?,
    val filmTitle: String?,
    val showtime: DateTime?,
    val endTime: DateTime?,
    val screenName: String?,
    val tickets: Array<Ticket>?,
    val concessions: Array<BookingConcessionEntity>?,
    val payments: Array<Payment>?,
    val totalValueInCents: Int,
    val bookingFeeInCents: Int,
    val tipInCents: Int,
    val bookingDate: DateTime?,
    val isRefunded: Boolean,
    val isRefundable: Boolean,
    val memberId: String?,
    val deliveryComment: String?,
    val childBookings: Array<String>?,
    val loyaltyPointsEarned: Double,
    val loyaltyPointsRedeemed: Double,
    val tags: Array<String>?,
    val canSwapSeats: Boolean? = null,
    val isDeliverable: Boolean? = null,
    val barcode: String?
) {

    /**
     * One ticket line with its type, price in cents, its own barcode and the seats it covers.
     */
    data class Ticket(
        val sequenceNumber: Int?,
        val ticketTypeCode: String?,
        val description: String?,
        val priceInCents: Int,
        val barcode: String?,
        val seats: Array<Seat>?
    )

    /**
     * A seat given both as area, row and column numbers and as their display text.
     */
    data class Seat(
        val areaCategoryCode: String?,
        val areaNumber: Int?,
        val rowIndex: Int?,
        val columnIndex: Int?,
        val areaName: String?,
        val rowDisplay: String?,
        val columnDisplay: String?
    )

    /**
     * One payment tender and the cents it covered.
     */
    data class Payment(
        val tenderCategory: String?,
        val maskedCardNumber: String?,
        val cardType: String?,
        val paymentValueInCents: Int
    )
}
