/*
 * Holds a voucher's barcode, deal definition id and redemption count, and only Redemptions has no
 * default.
 */
package unnamed

data class OrderDealVoucherV1Entity(
    var Barcode: String? = null,

    var DealDefinitionId: String? = null,

    var Redemptions: Integer,
)
