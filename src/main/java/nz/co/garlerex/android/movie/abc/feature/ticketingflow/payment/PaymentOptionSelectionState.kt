package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel

/**
 * The payment option that lost the selection, if any, and the one that gained it.
 */
data class PaymentOptionSelectionState(
    val previousSelection: IPaymentOptionViewModel?,
    val currentSelection: IPaymentOptionViewModel?
)
