/*
 * Stateless singleton with two display helpers: a time in Joda's locale-dependent short time
 * style, and a weekday name in the default locale.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalTime;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.format.DateTimeFormat;

public final class DateTimeFormatter {

    public static final DateTimeFormatter INSTANCE = new DateTimeFormatter();

    private DateTimeFormatter() {
    }

    public final String formatShortTime(LocalTime localTime) {
        Intrinsics.checkNotNullParameter(localTime, "localTime");
        // Short time-only style formatter, shared through the library's style cache
        String shortTime = DateTimeFormat.shortTime().print(localTime);
        Intrinsics.checkNotNullExpressionValue(shortTime, "print(...)");
        return shortTime;
    }

    public final String formatDayOfWeek(int dayOfWeek) {
        // Expects an ISO day number, 1 for Monday through 7 for Sunday; for example 3 gives
        // Wednesday in an English locale.
        String dayOfWeekName = ISOChronology.getInstance().dayOfWeek().getAsText(dayOfWeek, Locale.getDefault());
        Intrinsics.checkNotNullExpressionValue(dayOfWeekName, "getAsText(...)");
        return dayOfWeekName;
    }
}
