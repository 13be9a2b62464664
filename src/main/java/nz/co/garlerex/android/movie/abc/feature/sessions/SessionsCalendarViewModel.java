package nz.co.garlerex.android.movie.abc.feature.sessions;

import nz.co.garlerex.android.movie.abc.appservice.IBusinessCalendar;
import nz.co.garlerex.android.movie.abc.feature.calendar.CalendarViewModel;

/**
 * The day strip above the session list. One instance lives as long as its sessions screen, so
 * the adapter can compare it by identity.
 */
public class SessionsCalendarViewModel extends CalendarViewModel {
    public SessionsCalendarViewModel(final IBusinessCalendar businessCalendar, final String todayLabel) {
        super(businessCalendar, todayLabel);
    }
}
