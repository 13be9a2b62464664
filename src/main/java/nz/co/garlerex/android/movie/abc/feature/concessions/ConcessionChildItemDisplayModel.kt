package nz.co.garlerex.android.movie.abc.feature.concessions

/**
 * One line of a selection's details: a chosen child item, modifier or package item. A quantity of
 * 0 shows no count, and a price of 0 shows no price.
 */
class ConcessionChildItemDisplayModel(
        val quantity: Int = 0,
        val description: String,
        priceInCents: Int = 0
) {
    val priceInCents: Long = priceInCents.toLong()
}
