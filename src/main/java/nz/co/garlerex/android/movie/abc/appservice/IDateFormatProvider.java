package nz.co.garlerex.android.movie.abc.appservice;

import java.text.DateFormat;
import java.util.Date;

import org.joda.time.DateTime;

/**
 * Most formats come as Date and DateTime pairs. Only isoDate uses a fixed pattern; the rest follow
 * the client locale, so their text should not be parsed back or stored as data.
 * java.text.DateFormat is not synchronized, so one instance from getTimeFormat should not be
 * shared across threads.
 */
public interface IDateFormatProvider {

    /**
     * Gets the first date (day, month, year) and subsequent time. Format is determined by locale.
     */
    String mediumDateAndTime(Date date);

    /**
     * Formats the date/time into a standard ISO 8601 format - yyyy-MM-dd
     */
    String isoDate(DateTime localDate);

    /**
     * Gets the date (day, month, year). Format is determined by locale.
     */
    String shortDate(Date date);

    /**
     * Gets the first date (day, month, year) and subsequent time. Format is determined by locale.
     */
    String mediumDateAndTime(DateTime localDate);

    /**
     * Gets the time (hour and minute). Format is determined by locale
     */
    String shortTime(Date date);

    /**
     * Gets the time (hour and minute). Format is determined by locale
     */
    String shortTime(DateTime localDate);

    /**
     * Gets the date (day, month, year). Format is determined by locale.
     */
    String shortDate(DateTime localDate);

    /**
     * Gets the date (day, month, year) as an abbreviation. Format is determined by locale
     */
    String mediumDate(Date date);

    /**
     * Gets the date (day, month, year) as an abbreviation. Format is determined by locale
     */
    String mediumDate(DateTime localDate);

    /**
     * Gets the date (day, month, year). Format is determined by locale
     */
    String longDate(Date date);

    /**
     * Formats the date as a EEEE d MMMM format string based on the client locale.
     */
    String EEEE_d_MMMM(Date date);

    /**
     * Formats the date as a EEEE d MMMM format string based on the client locale.
     */
    String EEEE_d_MMMM(DateTime localDate);

    /**
     * Formats the date as a EEE d MMM (short month name) format string based on the client locale.
     */
    String EEE_d_MMM(DateTime localDate);

    /**
     * Formats the date as a long date with the full month name.
     */
    String longDateFullMonth(DateTime localDate);

    /**
     * Gets the date (day, month, year). Format is determined by locale
     */
    String longDate(DateTime localDate);

    /**
     * Formats the date as a long date with a truncated month name.
     */
    String longDateTruncatedMonth(DateTime localDate);

    /**
     * Formats the date as a EEEE, d MMMM format string based on the client locale.
     */
    String EEEE_comma_d_MMMM(DateTime localDate);

    /**
     * Gets the time format. Format is determined by locale
     */
    DateFormat getTimeFormat();
}
