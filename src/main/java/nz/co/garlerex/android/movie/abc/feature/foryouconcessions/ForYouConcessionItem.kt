package nz.co.garlerex.android.movie.abc.feature.foryouconcessions

import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionModifier
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession
import nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers.SelectedSmartModifier

/**
 * A recommended concession with the options recommended for it. childId names the alternate of a
 * parent item; quantity is how many of it the order already holds.
 */
data class ForYouConcessionItem(
        val purchasableItem: PurchasableConcession,
        var quantity: Int,
        val modifiers: List<ConcessionModifier>,
        val smartModifiers: List<SelectedSmartModifier>,
        val childId: String?
)
