/*
 * Maps instants onto business days and weeks, where a business day starts at a configured minute
 * of the day, read from business settings as minutes since midnight, rather than at midnight.
 * startOfBusinessDay is the core step: a time before the configured start belongs to the previous
 * calendar day's business day. sameBusinessDay, startOfBusinessDateComponent and
 * startOfBusinessWeek all build on it, and the week start is parsed from a configured day name.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import androidx.annotation.NonNull;

import java.util.Arrays;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.BusinessSettings;
import nz.co.garlerex.android.movie.abc.feature.sessions.models.BusinessDateComponent;
import nz.co.garlerex.android.movie.abc.feature.sessions.models.BusinessTimeComponent;

import org.joda.time.DateTime;

public class BusinessCalendar implements IBusinessCalendar {

    private final BusinessSettings businessSettings;

    @Inject
    public BusinessCalendar(@NonNull BusinessSettings businessSettings) {
        this.businessSettings = businessSettings;
    }

    @Override
    @NonNull
    public DateTime asBusinessDay(@NonNull DateTime dateTime) {
        // Keeps the calendar date and sets the time to the business start, without the roll-back
        // that startOfBusinessDay applies; with a start of 360 minutes, 02:00 on the 5th gives
        // 06:00 on the 5th.
        return dateTime.withTimeAtStartOfDay().plusMinutes(businessSettings.getStartTimeOfDay());
    }

    @Override
    public boolean sameBusinessDay(@NonNull DateTime dateTime, @NonNull DateTime other) {
        DateTime businessDateTimeStart = startOfBusinessDay(dateTime);
        DateTime businessDateTimeEnd = businessDateTimeStart.plusDays(1);
        // Half-open window: other matches from the business start up to, but not including, the
        // next business day's start.
        return !other.isBefore(businessDateTimeStart) && other.isBefore(businessDateTimeEnd);
    }

    @Override
    @NonNull
    public BusinessDateComponent startOfBusinessDateComponent(@NonNull DateTime dateTime) {
        DateTime businessDay = startOfBusinessDay(dateTime);
        return new BusinessDateComponent(businessDay.getYear(), businessDay.getMonthOfYear(), businessDay.getDayOfMonth());
    }

    @Override
    @NonNull
    public DateTime startOfBusinessDay(@NonNull DateTime dateTime) {
        // Splits the minutes setting into clock fields; for example 330 gives hour 5 and minute
        // 30.
        int hour = businessSettings.getStartTimeOfDay() / 60;
        int minute = businessSettings.getStartTimeOfDay() % 60;
        DateTime sameDayAtBusinessStart = dateTime
                .withTimeAtStartOfDay()
                .withHourOfDay(hour)
                .withMinuteOfHour(minute);

        // With a 05:30 start, 03:00 on the 5th is before it and so belongs to the business day
        // starting at 05:30 on the 4th.
        if (dateTime.isBefore(sameDayAtBusinessStart)) {
            return sameDayAtBusinessStart.minusDays(1);
        } else {
            return sameDayAtBusinessStart;
        }
    }

    @Override
    @NonNull
    public DateTime startOfBusinessWeek(@NonNull DateTime dateTime) {
        int dayOfWeek = parseDayStringToInt(businessSettings.getStartDayOfWeek());
        DateTime startOfBusinessDay = startOfBusinessDay(dateTime);
        // Joda numbers days 1 (Monday) to 7 (Sunday), and withDayOfWeek stays within the same ISO
        // week; if the start day is later in that week, one week is taken off, so a Thursday (4)
        // start and a Tuesday (2) give the previous Thursday.
        if (dayOfWeek > startOfBusinessDay.getDayOfWeek()) {
            return startOfBusinessDay.withDayOfWeek(dayOfWeek).minusWeeks(1);
        } else {
            return startOfBusinessDay.withDayOfWeek(dayOfWeek);
        }
    }

    /**
     * Matching ignores case, full names are tried before three-letter names, and any unrecognised
     * name maps to Monday (1).
     */
    public static int parseDayStringToInt(String dayString) {
        String[] fullDayNames = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};
        String[] shortDayNames = {"mon", "tue", "wed", "thu", "fri", "sat", "sun"};
        int fullIndex = Arrays.asList(fullDayNames).indexOf(dayString.toLowerCase());
        int shortIndex = Arrays.asList(shortDayNames).indexOf(dayString.toLowerCase());

        if (fullIndex == -1 && shortIndex == -1) {
            // Did not find a match, set to Monday
            return 1;
        } else {
            if (fullIndex != -1) { // Matched with full day name
                return fullIndex + 1;
            } else { // Matched with short day name
                return shortIndex + 1;
            }
        }
    }

    @Override
    @NonNull
    public BusinessTimeComponent startTimeOfBusinessDay() {
        // Same minutes-to-hour-and-minute split as startOfBusinessDay, with seconds fixed at zero.
        int startTimeOfDay = businessSettings.getStartTimeOfDay();
        int hour = startTimeOfDay / 60;
        int minute = startTimeOfDay % 60;

        return new BusinessTimeComponent(hour, minute, 0);
    }
}
