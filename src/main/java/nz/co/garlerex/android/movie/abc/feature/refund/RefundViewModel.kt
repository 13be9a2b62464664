package nz.co.garlerex.android.movie.abc.feature.refund

import androidx.databinding.Observable
import androidx.databinding.ObservableList
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.observables.ObservableField

/**
 * The refund screen of one booking: what was bought, how it is refunded and the amounts. formState
 * is 1 while the refund method is not valid yet, 2 when the refund can be sent, 3 while loading,
 * 4 while refunding and 5 once refunded.
 */
interface RefundViewModel : Observable {

    val formState: Int

    val title: ObservableField<String>

    val subTitle: ObservableField<String>

    val items: ObservableField<String>

    val collapsedCount: Int

    val expandableCount: ObservableField<Int>

    val description: ObservableField<String>

    val refundMethods: ObservableList<IPaymentOptionViewModel>

    val totalPointsToRefund: ObservableField<String>

    val totalAmountToRefund: ObservableField<String>

    val totalDescription: ObservableField<String>

    fun configure(bookingId: String)

    fun refund()
}
