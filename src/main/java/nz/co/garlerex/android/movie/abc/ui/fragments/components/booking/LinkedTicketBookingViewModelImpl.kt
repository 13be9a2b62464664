/*
 * Implements the linked ticket row. setup stores the parent booking and shows its first session's
 * film title and date and time; open selects that parent booking and advances the state machine.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import androidx.databinding.ObservableField
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.statemachine.Action
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions

class LinkedTicketBookingViewModelImpl @Inject constructor(
    private val dateFormatProvider: IDateFormatProvider,
    private val bookingDisplayData: IBookingDisplayData,
    private val stateMachineActions: IStateMachineActions
) : LinkedTicketBookingViewModel {

    override val filmTitle = ObservableField<String>("")
    override val sessionTime = ObservableField<String>("")
    private var parentBooking: Booking? = null

    override fun setup(parentBooking: Booking) {
        this.parentBooking = parentBooking
        val session = parentBooking.sessions?.firstOrNull()
        filmTitle.set(session?.film?.title ?: "")
        // No session, film or showtime leaves the matching text empty.
        sessionTime.set(session?.showtime?.let { dateFormatProvider.mediumDateAndTime(it) } ?: "")
    }

    override fun open() {
        // Calling open before setup does nothing, since no parent booking is stored yet.
        val parent = parentBooking ?: return
        bookingDisplayData.setSelectedBookingId(parent.vistaBookingId)
        stateMachineActions.next(Action.CONTINUE)
    }
}
