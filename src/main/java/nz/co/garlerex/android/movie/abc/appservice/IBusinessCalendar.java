package nz.co.garlerex.android.movie.abc.appservice;

import androidx.annotation.NonNull;

import nz.co.garlerex.android.movie.abc.feature.sessions.models.BusinessDateComponent;
import nz.co.garlerex.android.movie.abc.feature.sessions.models.BusinessTimeComponent;

import org.joda.time.DateTime;

/**
 * Maps instants onto business days, which begin at startTimeOfBusinessDay rather than necessarily
 * at midnight. Two instants on one calendar date can therefore fall in different business days.
 */
public interface IBusinessCalendar {

    /**
     * Converts a date to the corresponding business day.
     */
    @NonNull
    DateTime asBusinessDay(@NonNull DateTime date);

    /**
     * Returns the start of business date component for the given business day.
     */
    @NonNull
    BusinessDateComponent startOfBusinessDateComponent(@NonNull DateTime date);

    /**
     * Returns the time of the start of a business day.
     */
    @NonNull
    BusinessTimeComponent startTimeOfBusinessDay();

    /**
     * Returns true if two dates are the same business day.
     */
    boolean sameBusinessDay(@NonNull DateTime a, @NonNull DateTime b);

    /**
     * Returns the start of the given business day.
     */
    @NonNull
    DateTime startOfBusinessDay(@NonNull DateTime date);

    /**
     * Returns the start of the business week for the given date.
     */
    @NonNull
    DateTime startOfBusinessWeek(@NonNull DateTime date);
}
