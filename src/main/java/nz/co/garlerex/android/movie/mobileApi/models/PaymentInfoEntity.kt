/*
 * Holds one payment's details as a mutable data class whose fields can be set after construction.
 * Amounts are whole cents in Int fields, card and bank details are nullable strings, and the
 * companion object supplies short status code strings.
 */
package nz.co.garlerex.android.movie.mobileApi.models

/**
 * Every parameter has a default, so a no-argument call yields nulls, zeros and false. Generated
 * equals and hashCode compare every field, including the connector parameter list.
 */
data class PaymentInfoEntity(
    var bankReference: String? = null,
    var bankTransactionNumber: String? = null,
    var billFullOutstandingAmount: Boolean = false,
    var billingValueCents: Int = 0,
    var cardBalance: Int = 0,
    var cardCVC: String? = null,
    var cardExpiryMonth: String? = null,
    var cardExpiryYear: String? = null,
    var cardHash: String? = null,
    var cardIssueNumber: String? = null,
    var cardNumber: String? = null,
    var cardType: String? = null,
    var cardValidFromMonth: String? = null,
    var cardValidFromYear: String? = null,
    var memberId: String? = null,
    var paymentErrorCode: String? = null,
    var paymentErrorDescription: String? = null,
    var paymentToken: String? = null,
    var paymentTokenType: String? = null,
    var refundPaymentMethod: String? = null,
    var paymentConnectorParameters: List<NameValuePair>? = null,
    var paymentStatus: String? = null,
    var paymentSystemId: String? = null,
    var paymentTenderCategory: String? = null,
    var paymentValueCents: Int = 0,
    var saveCardToWallet: Boolean = false,
    var useAsBookingRef: Boolean = false,
    var walletAccessToken: String? = null
) {

    /**
     * These are plain val, not const val, so Java callers read them through Companion getters.
     */
    companion object {
        val PAID = "P"
        val DECLINED = "D"
        val PAID_AND_MAJIC = "VSS"
        val FAILED = "F"
        val VOID = "V"
        val VOID_FAILED = "VF"
        val NOT_REQUIRED = "NA"
    }
}
