package nz.co.garlerex.android.movie.abc.models

/**
 * How the in-seat delivery fee is priced, as the server numbers it: a fixed amount per order or
 * a price per item.
 */
enum class InSeatDeliveryFeeType(val rawValue: Int) {
    Unknown(0),
    Fixed(1),
    PerItem(2);

    companion object {
        fun from(rawValue: Int?): InSeatDeliveryFeeType = values().firstOrNull { it.rawValue == rawValue } ?: Unknown
    }
}
