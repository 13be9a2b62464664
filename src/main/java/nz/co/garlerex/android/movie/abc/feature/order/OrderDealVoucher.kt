package nz.co.garlerex.android.movie.abc.feature.order

/**
 * A deal voucher applied to the order, by its barcode and the deal it unlocks.
 */
data class OrderDealVoucher(
    val barcode: String?,
    val dealDefinitionId: String?,
    val redemptions: Int
)
