package nz.co.garlerex.android.movie.abc.feature.concessions.selection

/**
 * Units of one item in an order, and how many of them are redeemed with loyalty points
 */
data class QuantityHolder(
        var quantity: Int = 0,
        var recognitionQuantity: Int = 0
)
