package nz.co.garlerex.android.movie.abc.feature.concessions.selection

import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession

/**
 * A selection of a single item with no choices besides its smart modifiers
 */
class NormalSelection(concession: PurchasableConcession, quantity: Int) : SelectionBase(concession) {
    init {
        this.quantity = quantity
    }
}
