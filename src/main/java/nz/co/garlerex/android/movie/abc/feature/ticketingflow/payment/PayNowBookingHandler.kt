/*
 * Success callback for a pay-now booking. If the selected option is a credit card option, it first
 * posts the payment success. It then clears the form's processing flag and moves on to the booking
 * summary for the given booking.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ICreditCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.models.Booking

class PayNowBookingHandler(private val currentSelectedOption: IPaymentOptionViewModel, private val viewModel: PaymentOptionsListViewModelImpl) : (Booking) -> Unit {

    override fun invoke(booking: Booking) {
        if (currentSelectedOption is ICreditCardPaymentOptionViewModel) {
            currentSelectedOption.postPaymentSucceed()
        }
        viewModel.getPaymentFormIsProcessing().set(false)
        viewModel.proceedToBookingSummary(booking)
    }
}
