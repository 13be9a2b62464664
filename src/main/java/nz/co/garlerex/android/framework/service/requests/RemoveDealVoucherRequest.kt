/*
 * Holds a voucher barcode, deal definition ID and a redemption count that may be null.
 */
package nz.co.garlerex.android.framework.service.requests

data class RemoveDealVoucherRequest(
        val barcode: String,
        val dealDefinitionId: String,
        val redemptions: Int?
)
