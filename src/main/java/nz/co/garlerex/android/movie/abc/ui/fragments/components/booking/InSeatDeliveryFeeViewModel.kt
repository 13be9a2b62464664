/*
 * Sums the booking's in-seat delivery fees in cents and formats the label and the total for
 * display.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import androidx.databinding.ObservableField
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter
import nz.co.garlerex.android.movie.abc.models.Booking

/**
 * The fee charged for delivering food to the seat, the sum of the booking's delivery fees.
 */
class InSeatDeliveryFeeViewModel @Inject constructor(
    private val stringResources: StringResources,
    private val currencyDisplayFormatter: CurrencyDisplayFormatter
) {
    val label = ObservableField<String>("")
    val fee = ObservableField<String>("")

    fun setup(booking: Booking?) {
        // A null booking leaves both fields as they were.
        if (booking == null) {
            return
        }
        // A fee with a null price counts as 0, and a missing fee list gives 0; for example, fees
        // of 250 and null cents total 250.
        val totalCents = booking.inSeatDeliveryFees?.sumOf { it.nonZeroPrice ?: 0 } ?: 0
        label.set(stringResources.getString(R.string.in_seat_delivery_fee_text))
        fee.set(currencyDisplayFormatter.formatCurrencyForCinema(booking.cinema, totalCents.toLong()))
    }
}
