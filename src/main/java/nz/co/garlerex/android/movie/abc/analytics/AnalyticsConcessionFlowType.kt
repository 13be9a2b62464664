/*
 * The ways a food and drink order is fulfilled, each with its analytics label in rawValue.
 */
package nz.co.garlerex.android.movie.abc.analytics

enum class AnalyticsConcessionFlowType(@JvmField val rawValue: String) {
    DeliveryWithBooking("Delivery With Booking"),
    DeliveryWithoutBooking("Delivery Without Booking"),
    Pickup("Pickup")
}
