/*
 * Holds one day cell of a calendar strip. It stores the date and its preformatted weekday,
 * day-of-month and month strings, plus enabled and selected flags that stay mutable so a view
 * model can toggle them after the day is built. getLabel stacks the three strings into one styled,
 * three-line label.
 */
package nz.co.garlerex.android.movie.abc.feature.calendar;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import org.joda.time.DateTime;

public class CalendarDayModel {
    private final DateTime dateTime;
    private final String dayOfWeek;
    private final String dateOfMonth;
    private final String monthShort;
    /**
     * Mutable, unlike the text fields: set at construction and changed later through setEnabled
     * and setSelected.
     */
    private boolean isEnabled;
    private boolean isSelected;

    public CalendarDayModel(final DateTime dateTime, final String dayOfWeek, final String dateOfMonth,
                     final String monthShort, final boolean isEnabled, final boolean isSelected) {
        this.dateTime = dateTime;
        this.dayOfWeek = dayOfWeek;
        this.dateOfMonth = dateOfMonth;
        this.monthShort = monthShort;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public String getDateOfMonth() {
        return dateOfMonth;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    /**
     * Appends weekday, day number and month on separate lines and enlarges only the middle part;
     * for "MON", "5", "JAN" the text is "MON\n5\nJAN", days is 4, dayOfMonth is 6, and the 1.5x
     * span covers "5\n" over indices 4 to 6.
     */
    public CharSequence getLabel() {
        final SpannableStringBuilder label = new SpannableStringBuilder();
        label.append(dayOfWeek).append("\n");
        int days = label.length();

        label.append(dateOfMonth).append("\n");
        int dayOfMonth = label.length();

        label.append(monthShort);

        label.setSpan(new RelativeSizeSpan(1.5f), days, dayOfMonth, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return label;
    }

    public String getMonthShort() {
        return monthShort;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }
}
