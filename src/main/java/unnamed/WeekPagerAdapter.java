/*
 * Week-paged adapter for a MaterialCalendarView. WeekRange snaps the start back to the view's
 * first day of week and counts weeks up to the end day. createItem builds a week view for the week
 * at a position, and getPosition maps a view back through its first day.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class WeekPagerAdapter extends CalendarPagerBase {
    public WeekPagerAdapter(MaterialCalendarView materialCalendarView) {
        super(materialCalendarView);
    }

    @Override
    public final DayRange createRange(CalendarDay calendarDay, CalendarDay calendarDay2) {
        return new WeekRange(calendarDay, calendarDay2, this.view.getFirstDayOfWeek());
    }

    @Override
    public final WeekView createItem(int i) {
        return new TwoRowWeekDecorator(this.view, this.range.getItem(i), this.view.getFirstDayOfWeek());
    }

    @Override
    public final int getPosition(WeekView weekView) {
        return this.range.indexOf(((TwoRowWeekDecorator) weekView).getFirstViewDay());
    }

    @Override
    public final boolean isViewOf(Object obj) {
        return obj instanceof TwoRowWeekDecorator;
    }

    public static class WeekRange
    implements DayRange {
        public final int count;
        public final CalendarDay start;

        public WeekRange(@NonNull CalendarDay calendarDay, @NonNull CalendarDay calendarDay2, int firstDayOfWeek) {
            Calendar instance = Calendar.getInstance();
            instance.clear();
            instance.set(calendarDay.a, calendarDay.b, calendarDay.c);
            // Steps back one day at a time until DAY_OF_WEEK matches; for example, a Wednesday
            // with Sunday as first day moves back three days.
            while (instance.get(7) != firstDayOfWeek) {
                instance.add(7, -1);
            }
            this.start = CalendarDay.a(instance);
            // Plus one so the week holding the end day is included: a Sunday start and an end 13
            // days later give 13/7 = 1, so the count is 2 weeks.
            this.count = daysBetween(this.start, calendarDay2) + 1;
        }

        @Override
        public final int indexOf(CalendarDay calendarDay) {
            return daysBetween(this.start, calendarDay);
        }

        @Override
        public final int getCount() {
            return this.count;
        }

        @Override
        public final CalendarDay getItem(int i) {
            Calendar instance = Calendar.getInstance();
            // Offsets the start by i whole weeks in milliseconds. The date is then re-read and set
            // on a cleared calendar, so any time-of-day shift is dropped.
            instance.setTime(new Date(start.c().getTime() + TimeUnit.MILLISECONDS.convert(i * 7, TimeUnit.DAYS)));
            int year = instance.get(1);
            int month = instance.get(2);
            int day = instance.get(5);
            instance.clear();
            instance.set(year, month, day);
            return CalendarDay.a(instance);
        }

        // Whole weeks between the two days, corrected for daylight saving offsets.
        public static int daysBetween(CalendarDay calendarDay, CalendarDay calendarDay2) {
            long time = calendarDay2.c().getTime() - calendarDay.c().getTime();
            Calendar calendar = calendarDay2.b();
            // DST_OFFSET (field 16) correction: across a spring-forward change, 14 days measure 14
            // days minus an hour, which truncates to 13 days and 1 week. Adding the offset
            // difference restores 14 days and 2 weeks.
            time += (long) calendar.get(16);
            calendar = calendarDay.b();
            return (int) (TimeUnit.DAYS.convert(time - (long) calendar.get(16), TimeUnit.MILLISECONDS) / 7);
        }
    }
}
