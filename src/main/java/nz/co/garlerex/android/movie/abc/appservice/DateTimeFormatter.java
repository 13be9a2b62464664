package nz.co.garlerex.android.movie.abc.appservice;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReferenceArray;

import unnamed.CalendarSystem;
import unnamed.Checks;
import unnamed.ClockTime;
import unnamed.DateTimeFormats;
import unnamed.FormatHolder;
import unnamed.PatternFormatter;

/**
 * Stateless singleton; use INSTANCE.
 */
public final class DateTimeFormatter {

    public static final DateTimeFormatter INSTANCE = new DateTimeFormatter();

    private DateTimeFormatter() {
    }

    public final String formatShortTime(ClockTime localTime) {
        Checks.checkNotNullParameter(localTime, "localTime");
        // Short time-only style formatter, shared through slot 23 of the style cache
        AtomicReferenceArray styleCache = DateTimeFormats.styleCache;
        PatternFormatter formatter;
        // If the shared cache has no slot 23, a new formatter is built on each call without
        // caching.
        if (23 >= styleCache.length()) {
            FormatHolder style = new FormatHolder(1);
            formatter = new PatternFormatter(style, style);
        } else {
            formatter = (PatternFormatter) styleCache.get(23);
            if (formatter == null) {
                FormatHolder style = new FormatHolder(1);
                formatter = new PatternFormatter(style, style);
                // compareAndSet stores ours only if the slot is still empty. If another thread
                // stored one first, the loop ends and that formatter is used.
                do {
                    if (styleCache.compareAndSet(23, null, formatter)) {
                        String shortTime = formatter.print(localTime);
                        Checks.checkNotNullExpressionValue(shortTime, "print(...)");
                        return shortTime;
                    }
                } while (styleCache.get(23) == null);
                formatter = (PatternFormatter) styleCache.get(23);
            }
        }
        String shortTime = formatter.print(localTime);
        Checks.checkNotNullExpressionValue(shortTime, "print(...)");
        return shortTime;
    }

    public final String formatDayOfWeek(int dayOfWeek) {
        // The name is given in the default locale.
        String dayOfWeekName = CalendarSystem.getInstance().dayOfWeek().getAsText(dayOfWeek, Locale.getDefault());
        Checks.checkNotNullExpressionValue(dayOfWeekName, "getAsText(...)");
        return dayOfWeekName;
    }
}
