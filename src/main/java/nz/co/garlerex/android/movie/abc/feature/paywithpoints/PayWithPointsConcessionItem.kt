package nz.co.garlerex.android.movie.abc.feature.paywithpoints

import io.reactivex.Observable

/**
 * A unit of an ordered concession that may be paid with points, with its display texts
 */
class PayWithPointsConcessionItem(
        val uniqueId: String,
        val itemName: String,
        val imageUrl: String?,
        val itemNotes: String?,
        val regularPrice: String,
        val pointsCost: String,
        val itemState: Observable<PayWithPointsItemState>
)
