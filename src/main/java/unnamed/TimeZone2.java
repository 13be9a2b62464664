package unnamed;

import org.joda.time.DateTimeZone;

/** Joda-Time zones under the names their callers use. */
public final class TimeZone2 {
    public static final DateTimeZone UTC = DateTimeZone.UTC;

    private TimeZone2() {
    }
}
