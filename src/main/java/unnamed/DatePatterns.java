package unnamed;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/** org.joda.time.format.DateTimeFormat.forPattern under the name its callers use. */
public final class DatePatterns {
    private DatePatterns() {
    }

    public static DateTimeFormatter forPattern(String pattern) {
        return DateTimeFormat.forPattern(pattern);
    }
}
