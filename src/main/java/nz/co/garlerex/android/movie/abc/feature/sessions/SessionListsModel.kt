package nz.co.garlerex.android.movie.abc.feature.sessions

import com.google.common.base.Predicate
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.IBusinessCalendar
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.calendar.CalendarViewModel
import nz.co.garlerex.android.movie.abc.feature.sessions.services.ISessionFilteringService
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter
import org.joda.time.DateTime

/**
 * Holds the loaded sessions of a sessions screen, filters them, lists their days on the calendar
 * and publishes the sessions of the selected business day.
 */
class SessionListsModel @Inject constructor(
    private val businessCalendar: IBusinessCalendar,
    private val snackbarPresenter: ISnackbarPresenter,
    private val stringResources: StringResources,
    private val dateFormatProvider: IDateFormatProvider,
    private val sessionFilteringService: ISessionFilteringService
) {
    val selectedDaySessions: BehaviorSubject<List<Session>> = BehaviorSubject.create()

    private var calendarViewModel: CalendarViewModel? = null
    private var allSessions: List<Session> = emptyList()
    private var filteredSessions: List<Session> = emptyList()

    /**
     * Start of the selected business day; null selects the first day that has sessions.
     */
    private var selectedDate: DateTime? = null

    fun init(calendarViewModel: CalendarViewModel) {
        this.calendarViewModel = calendarViewModel
    }

    fun updateSelectedDate(date: DateTime?) {
        selectedDate = date?.let { businessCalendar.startOfBusinessDay(it) }
    }

    fun populateSessionData(sessions: List<Session>, filter: Predicate<Session>) {
        allSessions = sessions
        applyDataFilters(filter)
    }

    /**
     * Keeps the sessions that the filter and the chosen experiences accept, lists their days on
     * the calendar and republishes the selected day.
     */
    fun applyDataFilters(filter: Predicate<Session>) {
        val withAttributes = sessionFilteringService.getAttributesFilterPredicate(filter)
        filteredSessions = allSessions.filter { withAttributes.apply(it) }
        calendarViewModel?.loadDates(filteredSessions.map { it.showtime })
        populateSelectedDaySessionData()
    }

    /**
     * A selected day without sessions falls back to the first day that has some. The calendar is
     * moved to the day shown, and the day's sessions are published in showtime order.
     */
    fun populateSelectedDaySessionData() {
        val date = selectedDate?.takeIf { day -> filteredSessions.any { isOnDay(it, day) } }
            ?: filteredSessions.minByOrNull { it.showtime }?.let { businessCalendar.startOfBusinessDay(it.showtime) }
        selectedDate = date
        calendarViewModel?.let { calendar ->
            if (date == null || calendar.getSelectedDate() == null || !businessCalendar.sameBusinessDay(date, calendar.getSelectedDate())) {
                calendar.setSelectedDate(date)
            }
        }
        val daySessions = if (date == null) emptyList() else filteredSessions.filter { isOnDay(it, date) }.sortedBy { it.showtime }
        selectedDaySessions.onNext(daySessions)
    }

    /**
     * Tells the user when the earliest session is on a later business day than today.
     */
    fun showFutureBookingMessageIfApplicable() {
        val firstSession = filteredSessions.minByOrNull { it.showtime } ?: return
        val now = DateTime.now()
        if (firstSession.showtime.isAfter(now) && !businessCalendar.sameBusinessDay(firstSession.showtime, now)) {
            snackbarPresenter.showSnackbar(
                stringResources.getString(
                    R.string.list_session_future_booking_message,
                    dateFormatProvider.mediumDate(firstSession.showtime)
                )
            )
        }
    }

    private fun isOnDay(session: Session, day: DateTime) = businessCalendar.sameBusinessDay(session.showtime, day)
}
