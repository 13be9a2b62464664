/*
 * A time interval that includes its start and excludes its end, with a membership test and
 * intersection. Ranges come from two dates, from a calendar plus a duration, or from
 * Companion.create, which places a daily start and end time on a chosen day and moves the end to
 * the next day when the window crosses midnight.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public final class DateRange {
    public static final Companion Companion = new Companion(null);
    public final Date end;
    public final Date start;

    public DateRange(Calendar calendar, long duration, DefaultConstructorMarker marker) {
        // Arguments are evaluated left to right, so the start is read before endTime moves the
        // caller's calendar forward in place.
        this(calendar.getTime(), endTime(calendar, duration));
    }

    public DateRange(Date startDate, Date endDate) {
        Checks.checkNotNullParameter(startDate, "startDate");
        Checks.checkNotNullParameter(endDate, "endDate");
        this.start = startDate;
        this.end = endDate;
    }

    // Moves the calendar forward by the whole seconds of the duration.
    private static Date endTime(Calendar calendar, long duration) {
        // The duration converted at SECONDS scale is narrowed to int, so counts beyond the int
        // range wrap.
        calendar.add(Calendar.SECOND, (int) DurationValues.toLong(duration, DurationScale.SECONDS));
        Date time = calendar.getTime();
        Checks.checkNotNullExpressionValue(time, "getTime(...)");
        return time;
    }

    public final boolean contains(Date date) {
        Checks.checkNotNullParameter(date, "date");
        return date.compareTo(this.start) >= 0 && date.compareTo(this.end) < 0;
    }

    public final DateRange intersect(DateRange other) {
        // Ranges that only touch, such as one ending at 10:00 and another starting at 10:00, pass
        // this test and give a zero-length range instead of null.
        if (this.start.compareTo(other.end) <= 0 && this.end.compareTo(other.start) >= 0) {
            Date maxOf = (Date) ComparisonsKt.maxOf(this.start, other.start);
            Date minOf = this.end;
            Date that = other.end;
            Checks.checkNotNullParameter(that, "");
            // The end is the earlier of the two ends, and this.end on a tie.
            return new DateRange(maxOf, minOf.compareTo(that) <= 0 ? this.end : other.end);
        }
        return null;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public static DateRange create(DateCalculator calculator, Date date, TimeRules.TimeSpec timeSpec, int dayOffset) {
            int startSeconds = ((timeSpec.startHour * 60) * 60) + (timeSpec.startMinute * 60);
            int endSeconds = ((timeSpec.endHour * 60) * 60) + (timeSpec.endMinute * 60);
            // A start later than the end, such as 22:00 to 06:00 (79200 > 21600 seconds), puts the
            // end one day further on; equal times stay on the same day.
            int days = startSeconds > endSeconds ? dayOffset + 1 : dayOffset;
            Date startOf = startOf(calculator, date, timeSpec, dayOffset);
            Date endOf = endOf(calculator, date, timeSpec, days);
            return new DateRange(startOf, endOf);
        }

        private static Date startOf(DateCalculator calculator, Date date, TimeRules.TimeSpec timeSpec, int days) {
            Date day = calculator.dayCalendar(days, date).getTime();
            Checks.checkNotNullExpressionValue(day, "getTime(...)");
            Date time = calculator.withTime(day, timeSpec.startHour, timeSpec.startMinute).getTime();
            Checks.checkNotNullExpressionValue(time, "getTime(...)");
            return time;
        }

        private static Date endOf(DateCalculator calculator, Date date, TimeRules.TimeSpec timeSpec, int days) {
            Date day = calculator.dayCalendar(days, date).getTime();
            Checks.checkNotNullExpressionValue(day, "getTime(...)");
            Date time = calculator.withTime(day, timeSpec.endHour, timeSpec.endMinute).getTime();
            Checks.checkNotNullExpressionValue(time, "getTime(...)");
            return time;
        }
    }
}
