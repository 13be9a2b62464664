/*
 * Returns today's date in the default time zone as a Calendar.
 */
package unnamed;

import java.util.Calendar;

public class DateUtils2 {
    public static Calendar today() {
        final Calendar cal = Calendar.getInstance();
        final int year = cal.get(Calendar.YEAR);
        final int month = cal.get(Calendar.MONTH);
        final int day = cal.get(Calendar.DAY_OF_MONTH);
        // Clearing first resets the time-of-day fields, so only the date survives.
        cal.clear();
        cal.set(year, month, day);
        return cal;
    }
}
