package nz.co.garlerex.android.movie.abc.feature.paywithpoints

import nz.co.garlerex.android.movie.abc.observables.ObservableField

/**
 * Display values of one item row of the pay-with-points screen
 */
class PayWithPointsItemViewController(
        val uniqueId: String,
        val itemName: String,
        val imageUrl: String?,
        val itemNotes: String?,
        val regularPrice: String,
        val pointsCost: String,
        val itemState: ObservableField<PayWithPointsItemState>
)
