/*
 * Lays out calendar pages that each add exactly seven day views, treat every day as enabled, and
 * report a fixed height of two rows to the base page view.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Page that lays out a single week of days.
 */
public class TwoRowWeekDecorator extends CalendarPageView {

    public TwoRowWeekDecorator(@NonNull MaterialCalendarView filler, CalendarDay today, int firstDayOfWeek) {
        super(filler, today, firstDayOfWeek);
    }

    @Override
    public final void buildDayViews(ArrayList arrayList, Calendar calendar) {
        for (int i = 0; i < 7; i++) {
            addDayView(arrayList, calendar);
        }
    }

    @Override
    public final boolean isDayEnabled(CalendarDay calendarDay) {
        // No day on these pages is ever disabled, whatever its date.
        return true;
    }

    @Override
    public int getRows() {
        return 2;
    }
}
