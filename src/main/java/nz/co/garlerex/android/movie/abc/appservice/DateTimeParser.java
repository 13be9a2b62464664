/*
 * Stateless singleton that turns strings into Joda local dates and times, returning null for null
 * input or for text that does not fit the fixed pattern, and copies a LocalDate into a
 * BusinessDateComponent.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import nz.co.garlerex.android.movie.abc.feature.sessions.models.BusinessDateComponent;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import org.joda.time.LocalTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

public final class DateTimeParser {

    public static final DateTimeParser INSTANCE = new DateTimeParser();

    private DateTimeParser() {
    }

    public final LocalDate toIsoLocalDate(String maybeDate) {
        if (maybeDate == null) {
            return null;
        }
        LocalDate dateOnly = null;
        try {
            // Parses into a DateTime in the default zone and keeps only the date part.
            dateOnly = DateTimeFormat.forPattern("yyyy-MM-dd").parseDateTime(maybeDate).toLocalDate();
        } catch (IllegalArgumentException e) {
            // A failed parse is logged together with the input, and null is returned.
            Timber.e(e, "failed parse date string: " + maybeDate);
        }
        return dateOnly;
    }

    public final BusinessDateComponent toBusinessDateComponent(LocalDate date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // Copies year, month and day into the component, in the same order BusinessCalendar uses
        // for startOfBusinessDateComponent.
        return new BusinessDateComponent(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth());
    }

    public final LocalTime toLocalTime(String maybeTime) {
        if (maybeTime == null) {
            return null;
        }
        LocalTime timeOfDay = null;
        try {
            // Expects a 24-hour time with seconds; unlike the date parser, a failure here is not
            // logged and simply yields null.
            timeOfDay = DateTimeFormat.forPattern("HH:mm:ss").parseDateTime(maybeTime).toLocalTime();
        } catch (IllegalArgumentException e) {
        }
        return timeOfDay;
    }
}
