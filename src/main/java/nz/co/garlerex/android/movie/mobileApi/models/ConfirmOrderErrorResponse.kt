/*
 * Describes a failed order confirmation with its result code, transaction number, optional payment
 * entries and extended code or text. Arrays compare and print by reference, so toString, equals
 * and hashCode are written out to use the payment array's contents instead.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class ConfirmOrderErrorResponse(
    var result: ResultCode,
    var vistaTransNumber: String?,
    var paymentInfoCollection: Array<PaymentInfoEntity>? = null,
    var extendedResultCode: ExtendedResultCode? = null,
    var errorDescription: String? = null
) {
    override fun toString(): String =
        "ConfirmOrderErrorResponse(result=$result, vistaTransNumber=$vistaTransNumber," +
            " paymentInfoCollection=${paymentInfoCollection.contentToString()}," +
            " extendedResultCode=$extendedResultCode, errorDescription=$errorDescription)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfirmOrderErrorResponse) return false

        if (result != other.result) return false
        if (vistaTransNumber != other.vistaTransNumber) return false
        // contentEquals accepts null on both sides, so two null arrays match, but a null array and
        // an empty array do not.
        if (!paymentInfoCollection.contentEquals(other.paymentInfoCollection)) return false
        if (extendedResultCode != other.extendedResultCode) return false
        if (errorDescription != other.errorDescription) return false

        return true
    }

    override fun hashCode(): Int {
        var result1 = result.hashCode()
        result1 = 31 * result1 + (vistaTransNumber?.hashCode() ?: 0)
        // contentHashCode keeps the hash consistent with the content-based equals, and a null
        // array adds 0.
        result1 = 31 * result1 + (paymentInfoCollection?.contentHashCode() ?: 0)
        result1 = 31 * result1 + (extendedResultCode?.hashCode() ?: 0)
        result1 = 31 * result1 + (errorDescription?.hashCode() ?: 0)
        return result1
    }
}
