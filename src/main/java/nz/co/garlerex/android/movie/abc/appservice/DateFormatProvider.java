/*
 * Formats dates and times for display, mostly by asking Android for the device's date or time
 * format, extracting its localized pattern, and reapplying it through a new SimpleDateFormat in
 * the default locale. DateTime overloads convert through toLocalDateTime().toDate(), which keeps
 * the DateTime's wall-clock fields and builds the Date in the JVM default zone. The fixed-pattern
 * helpers use Joda patterns directly, and mediumDateAndTime joins date and time through a string
 * resource template. The injected context provider is cast to Context, so the object passed in
 * must also be a Context.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.DateTime;

public class DateFormatProvider implements IDateFormatProvider {
    private final IContextProvider context;
    private final StringResources stringResources;

    @Inject
    public DateFormatProvider(IContextProvider context, StringResources stringResources) {
        this.context = context;
        this.stringResources = stringResources;
    }

    @Override
    public String longDate(Date date) {
        // The Android formatter is used only to read the user's pattern, and the cast relies on
        // Android returning a SimpleDateFormat.
        java.text.DateFormat formatter = android.text.format.DateFormat.getLongDateFormat((Context) context);
        String pattern = ((SimpleDateFormat) formatter).toLocalizedPattern();
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // calls or threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return dateFormat.format(date);
    }

    @Override
    public String longDate(DateTime date) {
        return longDate(date.toLocalDateTime().toDate());
    }

    @Override
    public String mediumDate(Date date) {
        java.text.DateFormat formatter = android.text.format.DateFormat.getMediumDateFormat((Context) context);
        String pattern = ((SimpleDateFormat) formatter).toLocalizedPattern();
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return dateFormat.format(date);
    }

    @Override
    public String mediumDate(DateTime date) {
        return mediumDate(date.toLocalDateTime().toDate());
    }

    @Override
    public String shortDate(Date date) {
        java.text.DateFormat formatter = android.text.format.DateFormat.getDateFormat((Context) context);
        String pattern = ((SimpleDateFormat) formatter).toLocalizedPattern();
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return dateFormat.format(date);
    }

    @Override
    public String shortDate(DateTime date) {
        return shortDate(date.toLocalDateTime().toDate());
    }

    @Override
    public String longDateTruncatedMonth(DateTime date) {
        // Fixed day-number and abbreviated-month pattern, so the device's usual date order is not
        // applied; month names still follow the default locale.
        return new SimpleDateFormat("d MMM", Locale.getDefault()).format(date.toLocalDateTime().toDate());
    }

    @Override
    public String longDateFullMonth(DateTime date) {
        // Same fixed order as longDateTruncatedMonth, but with the full month name.
        return new SimpleDateFormat("d MMMM", Locale.getDefault()).format(date.toLocalDateTime().toDate());
    }

    @Override
    public String EEEE_d_MMMM(Date date) {
        // Null gives an empty string instead of throwing, and a non-null Date is wrapped in a
        // DateTime and handed to the Joda overload.
        if (date == null) {
            return "";
        }
        return EEEE_d_MMMM(new DateTime(date));
    }

    @Override
    public String EEEE_d_MMMM(DateTime date) {
        if (date == null) {
            return "";
        }
        // Joda prints in the DateTime's own zone using the default locale: full weekday name, day
        // number, full month name.
        return date.toString(DateTimeFormat.forPattern("EEEE d MMMM"));
    }

    @Override
    public String EEE_d_MMM(DateTime date) {
        if (date == null) {
            return "";
        }
        return date.toString(DateTimeFormat.forPattern("EEE d MMM"));
    }

    @Override
    public String EEEE_comma_d_MMMM(DateTime date) {
        // Adds a comma after the weekday name; unlike EEEE_d_MMMM, a null argument is not turned
        // into an empty string.
        return date.toString(DateTimeFormat.forPattern("EEEE, d MMMM"));
    }

    @Override
    public DateFormat getTimeFormat() {
        // Returns the formatter itself rather than text, built from the application context's time
        // pattern, so it follows the device's 12- or 24-hour setting.
        java.text.DateFormat formatter = android.text.format.DateFormat.getTimeFormat(context.getApplicationContext());
        String timePattern = ((SimpleDateFormat) formatter).toLocalizedPattern();
        return new SimpleDateFormat(timePattern, Locale.getDefault());
    }

    @Override
    public String shortTime(Date date) {
        java.text.DateFormat formatter = android.text.format.DateFormat.getTimeFormat((Context) context);
        String pattern = ((SimpleDateFormat) formatter).toLocalizedPattern();
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return dateFormat.format(date);
    }

    @Override
    public String shortTime(DateTime date) {
        // Only this DateTime overload maps null to an empty string; the Date overload formats
        // whatever it is given.
        if (date == null) {
            return "";
        }
        return shortTime(date.toLocalDateTime().toDate());
    }

    @Override
    public String mediumDateAndTime(Date date) {
        java.text.DateFormat dateFormat = android.text.format.DateFormat.getMediumDateFormat((Context) context);
        String datePattern = ((SimpleDateFormat) dateFormat).toLocalizedPattern();

        java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat((Context) context);
        String timePattern = ((SimpleDateFormat) timeFormat).toLocalizedPattern();

        // The date_at_time resource is a format template taking the date text first and the time
        // text second.
        return String
                .format(stringResources.getString(R.string.date_at_time),
                        new SimpleDateFormat(datePattern, Locale.getDefault()).format(date),
                        new SimpleDateFormat(timePattern, Locale.getDefault()).format(date));
    }

    @Override
    public String mediumDateAndTime(DateTime date) {
        return mediumDateAndTime(date.toLocalDateTime().toDate());
    }

    @Override
    public String isoDate(DateTime date) {
        // Locale.US keeps the output independent of the device locale. 'Z' is a quoted literal in
        // the pattern, so the time is printed in UTC to match it.
        return date.toString(DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZoneUTC().withLocale(Locale.US));
    }
}
