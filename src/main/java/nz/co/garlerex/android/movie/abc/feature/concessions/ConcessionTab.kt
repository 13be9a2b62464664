package nz.co.garlerex.android.movie.abc.feature.concessions

/**
 * A tab of the concession menu and the items it lists, in menu order
 */
data class ConcessionTab(
        val id: String,
        val name: String,
        val concessionItems: List<PurchasableConcession>
)
