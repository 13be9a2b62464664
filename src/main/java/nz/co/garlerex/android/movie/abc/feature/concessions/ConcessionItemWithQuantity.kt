package nz.co.garlerex.android.movie.abc.feature.concessions

/**
 * A concession of the menu and how many of it the order holds
 */
data class ConcessionItemWithQuantity(
        @JvmField val concessionItem: PurchasableConcession,
        @JvmField var quantity: Int
)
