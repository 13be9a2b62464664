package nz.co.garlerex.android.movie.abc.feature.concessions

import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.feature.deals.data.SimpleConcessionDeal
import java.io.Serializable
import java.util.UUID

/**
 * What the concession popup opens for: a new selection of an item, or an existing selection to
 * edit, optionally as part of a deal
 */
data class ConcessionEditRequest(
        val itemId: String,
        val selectionId: UUID?,
        val concessionDeal: SimpleConcessionDeal?,
        val isShowSnackbar: Boolean
) : Serializable {

    val isAddMode: Boolean
        get() = selectionId == null

    companion object {

        fun createForAdding(concession: PurchasableConcession, concessionDeal: SimpleConcessionDeal? = null) =
                ConcessionEditRequest(concession.id, null, concessionDeal, true)

        /**
         * In voucher preview mode the change is confirmed with a snackbar, since the order list
         * behind the popup does not show it.
         */
        fun createForEditing(selection: Selection, useVoucherPreviewMode: Boolean) =
                ConcessionEditRequest(selection.concession.id, selection.id, null, useVoucherPreviewMode)

        fun createForEditing(selection: Selection, concessionDeal: SimpleConcessionDeal, useVoucherPreviewMode: Boolean) =
                ConcessionEditRequest(selection.concession.id, selection.id, concessionDeal, useVoucherPreviewMode)
    }
}
