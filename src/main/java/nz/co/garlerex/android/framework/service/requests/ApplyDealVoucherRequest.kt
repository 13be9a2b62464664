/*
 * Holds a voucher barcode and deal definition ID, with an optional redemption count or use-all
 * flag.
 */
package nz.co.garlerex.android.framework.service.requests

data class ApplyDealVoucherRequest(
        val barcode: String,
        val dealDefinitionId: String,
        val redemptions: Int?,
        val useAllAvailableRedemptions: Boolean?
)
