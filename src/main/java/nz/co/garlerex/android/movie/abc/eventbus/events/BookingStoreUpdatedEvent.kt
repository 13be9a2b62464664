package nz.co.garlerex.android.movie.abc.eventbus.events

import nz.co.garlerex.android.movie.abc.models.Booking

/**
 * The stored bookings changed; bookings is the new content of the store.
 */
class BookingStoreUpdatedEvent(val source: Any?, val bookings: List<Booking>)
