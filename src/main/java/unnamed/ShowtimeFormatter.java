package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

import org.joda.time.DateTime;

/**
 * Session showtimes as the user reads them: weekday, date and time in the device's locale and
 * 12/24-hour setting, on the cinema's wall clock.
 */
public final class ShowtimeFormatter {
    private ShowtimeFormatter() {
    }

    public static String format(Context context, DateTime showtime) {
        if (showtime == null) {
            return "";
        }
        long wallClockMillis = showtime.toLocalDateTime().toDate().getTime();
        return DateUtils.formatDateTime(context, wallClockMillis,
                DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
    }
}
