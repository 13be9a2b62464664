package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.graphics.Bitmap
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import io.reactivex.Observable
import nz.co.garlerex.android.movie.abc.models.Booking

/**
 * The popover that invites friends to a booked session with a link and a picture of the booking.
 */
interface InviteViewModel {
    val imageBitmap: ObservableField<Bitmap>
    var imageViewModel: ShareImageViewModel
    val activityInProgress: ObservableBoolean
    val actionSucceedEvent: Observable<*>
    val actionFailedEvent: Observable<*>
    val visibilityChangedEvent: Observable<*>

    fun setup(booking: Booking)

    fun action()

    fun dismiss()
}
