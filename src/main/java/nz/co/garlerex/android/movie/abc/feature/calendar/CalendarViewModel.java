/*
 * Builds a strip of consecutive days, either from an explicit start and end or from a scattered
 * set of dates, and tracks the selected one through selectedIndex. A listener on selectedIndex
 * clears the old day's selected flag, sets the new one's, and pushes the new date (null when the
 * index is outside the list) to selectedDate. Dates are matched through the business calendar's
 * sameBusinessDay and startOfBusinessDay rather than plain equality. selectedIndex is not reset
 * when days are reloaded, so the day at the current index comes back already marked selected.
 */
package nz.co.garlerex.android.movie.abc.feature.calendar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.appservice.IBusinessCalendar;
import nz.co.garlerex.android.movie.abc.observables.ObservableArrayList;
import nz.co.garlerex.android.movie.abc.observables.ObservableInt;
import nz.co.garlerex.android.movie.abc.utils.Boundaries;
import nz.co.garlerex.android.movie.abc.utils.OptionalKt;

import com.google.common.base.Predicate;
import io.reactivex.Observable;
import org.joda.time.DateTime;
import io.reactivex.subjects.BehaviorSubject;

public class CalendarViewModel {
    public final ObservableArrayList<CalendarDayModel> availableDays = new ObservableArrayList<>();
    /**
     * -1 means no day is selected; getDay treats any out-of-range value the same way.
     */
    public final ObservableInt selectedIndex = new ObservableInt(-1);
    /**
     * Exclusive end of the last range loaded by loadDateRange; getEndOfSelectedDate returns it
     * when the selected day is the last one.
     */
    private DateTime endOfDateRange = null;
    /**
     * Captured once at construction and used by isToday, so it does not move past midnight unless
     * reassigned.
     */
    public DateTime todayDate = DateTime.now();
    protected final IBusinessCalendar businessCalendar;
    public final String todayLabel;
    /**
     * A BehaviorSubject replays the latest selection to each new subscriber of selectedDate.
     */
    private final BehaviorSubject selectedDateSubject = BehaviorSubject.create();
    public final Observable selectedDate =
            selectedDateSubject;

    public CalendarViewModel(final IBusinessCalendar businessCalendar, final String todayLabel) {
        this.businessCalendar = businessCalendar;
        this.todayLabel = todayLabel;

        selectedIndex.changeEvent.addListener(this::handleSelectedIndexChanged);
    }

    private DateTime getDateAtIndex(int index) {
        CalendarDayModel day = getDay(index);
        return day == null ? null : day.getDateTime();
    }

    /**
     * Returns null for negative or too-large indices, so callers can pass -1 safely.
     */
    private CalendarDayModel getDay(int index) {
        return index >= 0 && index < availableDays.size() ? availableDays.get(index) : null;
    }

    /**
     * Either index may be -1 or past the end; those sides are simply skipped.
     */
    private void handleSelectedIndexChanged(Integer oldIndex, Integer newIndex) {
        CalendarDayModel oldDay = getDay(oldIndex);
        if (oldDay != null) {
            oldDay.setSelected(false);
        }

        CalendarDayModel newDay = getDay(newIndex);
        if (newDay != null) {
            newDay.setSelected(true);
        }

        DateTime selectedDate = newDay == null ? null : newDay.getDateTime();
        // Emits even when no day is selected, so subscribers see the deselection as an empty
        // optional.
        selectedDateSubject.onNext(OptionalKt.asOptional(selectedDate));
    }

    /**
     * Returns the start of the day after the selection. With 3 days and index 1 selected, it
     * returns day 2's date; with index 2 it returns endOfDateRange; with -1 the index becomes 0
     * and it returns null.
     */
    public DateTime getEndOfSelectedDate() {
        int index = selectedIndex.get() + 1;
        if (index <= 0) {
            return null;
        }

        if (index < availableDays.size()) {
            return getDateAtIndex(index);
        }

        return endOfDateRange;
    }

    public DateTime getSelectedDate() {
        return getDateAtIndex(selectedIndex.get());
    }

    /**
     * Only enabled days count, so a date shown greyed out reports false.
     */
    public boolean isDayInList(final DateTime dateTime) {
        if (dateTime == null) {
            return false;
        }

        for (int i = 0; i < availableDays.size(); ++i) {
            final CalendarDayModel day = availableDays.get(i);
            if (!day.isEnabled()) {
                continue;
            }

            if (businessCalendar.sameBusinessDay(dateTime, day.getDateTime())) {
                return true;
            }
        }

        return false;
    }

    public boolean isToday(DateTime date) {
        if (date == null) {
            return false;
        }

        return businessCalendar.sameBusinessDay(todayDate, date);
    }

    /**
     * startDate is inclusive and endDate exclusive; if startDate is not before endDate the list is
     * emptied. Each day is enabled when filter accepts its date.
     */
    public void loadDateRange(final DateTime startDate, final DateTime endDate, final Predicate<DateTime> filter) {
        final List<CalendarDayModel> days = new ArrayList<>();
        DateTime date = startDate;
        for (int i = 0; date.isBefore(endDate); ++i, date = date.plusDays(1)) {
            final String dayOfWeek;
            // The given today label, if any, replaces the short weekday name for today's cell.
            if (todayLabel != null && isToday(date)) {
                dayOfWeek = todayLabel;
            } else {
                dayOfWeek = date.dayOfWeek().getAsShortText();
            }

            final CalendarDayModel day = new CalendarDayModel(
                    date,
                    dayOfWeek.toUpperCase(),
                    date.dayOfMonth().getAsString(),
                    date.monthOfYear().getAsShortText().toUpperCase(),
                    filter.apply(date),
                    selectedIndex.get() == i
            );

            days.add(day);
        }

        availableDays.setAll(days);

        // Stored after the list is replaced, so getEndOfSelectedDate then uses the new range.
        this.endOfDateRange = endDate;
    }

    /**
     * Normalises each date to its business-day start, drops duplicates and loads the whole span
     * from the earliest to the latest, enabling only the given days. Dates on Monday and Thursday
     * give four cells, with Tuesday and Wednesday disabled.
     */
    public void loadDates(Iterable<DateTime> dateTimes) {
        final Set<DateTime> days = new HashSet<>();

        final Boundaries<DateTime> bounds = new Boundaries<>();
        for (final DateTime dateTime : dateTimes) {
            // Convert to start of business day
            final DateTime day = businessCalendar.startOfBusinessDay(dateTime);
            if (days.contains(day)) {
                continue;
            }

            days.add(day);

            bounds.update(day);
        }

        final Predicate<DateTime> filter = new Predicate<DateTime>() {
            @Override
            public boolean apply(final DateTime obj) {
                return days.contains(obj);
            }
        };

        if (!days.isEmpty()) {
            // The day after the latest date is added because loadDateRange treats its end as
            // exclusive.
            loadDateRange(bounds.getMin(), bounds.getMax().plusDays(1), filter);
        } else {
            // With no dates the list is emptied, but endOfDateRange and selectedIndex keep their
            // old values.
            availableDays.clear();
        }
    }

    /**
     * A null date selects index 0. Otherwise the first matching day is selected, even if it is
     * disabled, and no match selects -1.
     */
    public void setSelectedDate(final DateTime dateTime) {
        if (dateTime == null) {
            selectedIndex.set(0);
            return;
        }

        for (int i = 0; i < availableDays.size(); ++i) {
            final CalendarDayModel day = availableDays.get(i);
            if (businessCalendar.sameBusinessDay(dateTime, day.getDateTime())) {
                selectedIndex.set(i);
                return;
            }
        }

        selectedIndex.set(-1);
    }

    public void setSelectedDayIndex(int index) {
        // Read before set so a repeated index can be detected below.
        int oldIndex = selectedIndex.get();
        selectedIndex.set(index);

        if (index == oldIndex) {
            // Trigger the change manually to handle the edge case where the selected index is
            // set to the same index
            selectedIndex.changeEvent.notify(oldIndex, index);
        }
    }
}
