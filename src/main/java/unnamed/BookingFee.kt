package unnamed

import nz.co.garlerex.android.movie.mobileApi.models.TicketTypeBookingFee

/**
 * The booking fee of a ticket (final price and tax in cents) is the ticket type's booking fee.
 */
typealias BookingFee = TicketTypeBookingFee
