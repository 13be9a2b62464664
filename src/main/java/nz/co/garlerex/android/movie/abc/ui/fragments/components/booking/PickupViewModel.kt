/*
 * Asks the collection service for the booking's collection status and either shows its pick-up
 * number or hides the row. Each hide both clears the visible flag and emits false on
 * visibilityChangedEvent so listeners learn of it, while showing emits nothing.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.google.inject.Inject
import io.reactivex.subjects.PublishSubject
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService
import nz.co.garlerex.android.movie.abc.models.Booking

/**
 * The pick-up number of a food order started from the booking. The row hides itself when the
 * order has no pick-up number.
 */
class PickupViewModel @Inject constructor(private val bookingCollectionService: IBookingCollectionService) {

    val pickupNumber = ObservableField<String>("")
    val visible = ObservableBoolean(false)
    val visibilityChangedEvent: PublishSubject<Boolean> = PublishSubject.create()

    fun setup(booking: Booking?) {
        if (booking == null) {
            hide()
            return
        }
        // A failed lookup also hides the row.
        bookingCollectionService.getCollectionStatus(booking)
            .done { status ->
                val number = status?.pickUpNumber
                // An empty or missing number, a null status, or a dismissed status all hide the
                // row.
                if (number.isNullOrEmpty() || status.dismissed) {
                    hide()
                } else {
                    pickupNumber.set(number)
                    visible.set(true)
                }
            }
            .fail { hide() }
    }

    private fun hide() {
        visible.set(false)
        visibilityChangedEvent.onNext(false)
    }
}
