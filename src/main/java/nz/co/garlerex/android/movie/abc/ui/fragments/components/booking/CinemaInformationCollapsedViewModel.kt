package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import androidx.databinding.ObservableField
import com.google.inject.Inject
import io.reactivex.subjects.PublishSubject
import nz.co.garlerex.android.movie.abc.models.Booking

/**
 * The cinema information folded into one line while the food order is being prepared; expanding it
 * shows the full information.
 */
class CinemaInformationCollapsedViewModel @Inject constructor() {

    val summary = ObservableField<String>("")
    val expandEvent: PublishSubject<Unit> = PublishSubject.create()

    fun setup(booking: Booking) {
        val screen = booking.sessions?.firstOrNull()?.screenName
        summary.set(listOfNotNull(booking.cinema?.name, screen).filter { it.isNotBlank() }.joinToString(", "))
    }

    fun expand() {
        expandEvent.onNext(Unit)
    }
}
