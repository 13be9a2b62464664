package nz.co.garlerex.android.movie.abc.feature.payments.qantas

/**
 * Hears the points slider: [onComplete] with the cents chosen, or [onDismiss] when closed without a choice.
 */
interface QantasPointsDialogListener {
    fun onComplete(selectedAmount: Int)
    fun onDismiss()
}
