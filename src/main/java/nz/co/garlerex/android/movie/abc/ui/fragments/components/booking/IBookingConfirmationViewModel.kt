package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableList
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.IBookingConfirmationButtonBarViewModel
import nz.co.garlerex.android.movie.abc.models.Booking

/**
 * The booking detail screen: the rows shown for one booking, its action bar and the start my order
 * popover. setup loads the booking and keeps the rows current.
 */
interface IBookingConfirmationViewModel {

    val startMyOrderViewModel: IBookingInfoStartMyOrderViewModel

    val menuBarViewModel: IBookingConfirmationButtonBarViewModel

    val refreshing: ObservableBoolean

    val rowModels: ObservableList<Any>

    val refreshedEvent: Observable<Booking>

    val updatingEvent: Observable<Boolean>

    val shouldShowLinkedPurchases: Boolean

    fun checkForUpdate()

    fun isLinkedBooking(): Boolean

    fun refresh()

    fun setup(bookingId: String): Disposable
}
