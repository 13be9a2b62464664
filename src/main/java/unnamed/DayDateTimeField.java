/*
 * Implements four day-based date fields over one CalendarChronology, with the fieldType code
 * choosing the behaviour: 0 is day of month, 1 day of year, 2 week of weekyear and 3 day of week.
 * Each override branches on that code and either asks the chronology for values, bounds and range
 * fields or falls back to the inherited duration-based logic. Only day of week has locale text,
 * read from LocaleSymbols, and only week of weekyear shifts its rounding. The maximum can be asked
 * for as a constant, for an instant, for a partial date, or for a partial with a parallel values
 * array.
 */
package unnamed;

import java.util.Locale;

import org.joda.time.IllegalFieldValueException;

public final class DayDateTimeField extends DurationBackedField {
    public final int fieldType;
    public final CalendarChronology chronology;

    public DayDateTimeField(CalendarChronology chronology, TimeDurationField durationField, int i) {
        // The code picks the reported field type: 1, 2 and 3 map as listed, and every other code,
        // including 0, reports day of month.
        super(i == 1 ? DateFieldType.dayOfYear() : i == 2 ? DateFieldType.weekOfWeekyear() : i == 3 ? DateFieldType.dayOfWeek() : DateFieldType.dayOfMonth(), durationField);
        this.fieldType = i;
        this.chronology = chronology;
    }

    /**
     * Gives a looser maximum for set operations, so an in-range value is accepted before the rest
     * of the date is known. For day of year with a 366-day max, any value from 1 to 365 yields
     * 365, while 366 or an out-of-range value falls through to the actual days in the year of j.
     * Week of weekyear works the same way with 52 as the cutoff.
     */
    @Override
    public int getMaximumValueForSet(long j, int i) {
        int i2 = this.fieldType;
        if (i2 == 0) {
            return this.chronology.getDaysInMonthMaxForSet(j, i);
        }
        if (i2 == 1) {
            int i3 = this.chronology.getDaysInYearMax() - 1;
            return (i > i3 || i < 1) ? getMaximumValue(j) : i3;
        } else if (i2 != 2) {
            return super.getMaximumValueForSet(j, i);
        } else {
            return i > 52 ? getMaximumValue(j) : 52;
        }
    }

    @Override
    public int convertText(String str, Locale locale) {
        if (this.fieldType != 3) {
            return super.convertText(str, locale);
        }
        // Day-of-week text is matched through the locale's lookup map, and text with no entry
        // throws IllegalFieldValueException naming that text.
        Integer num = (Integer) LocaleSymbols.forLocale(locale).dayOfWeekLookup.get(str);
        if (num != null) {
            return num.intValue();
        }
        throw new IllegalFieldValueException(DateFieldType.dayOfWeek(), str);
    }

    @Override
    public final int get(long j) {
        int i = this.fieldType;
        if (i == 0) {
            return this.chronology.getDayOfMonth(j);
        }
        if (i == 1) {
            return this.chronology.getDayOfYear(j);
        }
        // Any code other than 0, 1 and 2 reads day of week.
        if (i != 2) {
            return this.chronology.getDayOfWeek(j);
        }
        return this.chronology.getWeekOfWeekyear(j);
    }

    @Override
    public String getAsShortText(int i, Locale locale) {
        if (this.fieldType != 3) {
            return super.getAsShortText(i, locale);
        }
        // The field value is used directly as the index into the locale's short day name array.
        return LocaleSymbols.forLocale(locale).shortDayNames[i];
    }

    @Override
    public String getAsText(int i, Locale locale) {
        if (this.fieldType != 3) {
            return super.getAsText(i, locale);
        }
        return LocaleSymbols.forLocale(locale).dayNames[i];
    }

    @Override
    public int getMaximumShortTextLength(Locale locale) {
        if (this.fieldType != 3) {
            return super.getMaximumShortTextLength(locale);
        }
        return LocaleSymbols.forLocale(locale).maxShortDayNameLength;
    }

    @Override
    public int getMaximumTextLength(Locale locale) {
        if (this.fieldType != 3) {
            return super.getMaximumTextLength(locale);
        }
        return LocaleSymbols.forLocale(locale).maxDayNameLength;
    }

    @Override
    public final int getMaximumValue() {
        int i = this.fieldType;
        if (i == 0) {
            return this.chronology.getDaysInMonthMax();
        }
        if (i == 1) {
            return this.chronology.getDaysInYearMax();
        }
        // Week of weekyear allows at most 53 and every remaining code allows 7, while
        // getMinimumValue is 1 for all codes.
        if (i == 2) {
            return 53;
        }
        return 7;
    }

    @Override
    public final int getMinimumValue() {
        return 1;
    }

    @Override
    public final TimeDurationField getRangeDurationField() {
        // The range field is the unit the value cycles within: months for day of month, years for
        // day of year, weekyears for week of weekyear, and weeks otherwise.
        int i = this.fieldType;
        if (i == 0) {
            return this.chronology.months();
        }
        if (i == 1) {
            return this.chronology.years();
        }
        if (i != 2) {
            return this.chronology.weeks();
        }
        return this.chronology.weekyears();
    }

    @Override
    public boolean isLeap(long j) {
        int i = this.fieldType;
        // Day of month and day of year both count as leap when the chronology reports a leap day;
        // other codes use the inherited check.
        if (i != 0) {
            return i != 1 ? super.isLeap(j) : this.chronology.isLeapDay(j);
        }
        return this.chronology.isLeapDay(j);
    }

    // Week fields are shifted by three days so weeks align to their first day
    @Override
    public long remainder(long j) {
        if (this.fieldType != 2) {
            return super.remainder(j);
        }
        // 259200000 ms is 3 × 86400000, three days; roundFloor and roundCeiling add it, round,
        // then subtract it again, so the result stays on the original time line while the boundary
        // moves. remainder only adds it, because a remainder is an offset rather than an instant.
        return super.remainder(j + 259200000);
    }

    @Override
    public long roundCeiling(long j) {
        if (this.fieldType != 2) {
            return super.roundCeiling(j);
        }
        return super.roundCeiling(j + 259200000) - 259200000;
    }

    @Override
    public long roundFloor(long j) {
        if (this.fieldType != 2) {
            return super.roundFloor(j);
        }
        return super.roundFloor(j + 259200000) - 259200000;
    }

    @Override
    public int getMaximumValue(long j) {
        int i = this.fieldType;
        // The maximum for a specific instant is the chronology's month maximum at j, the days in
        // j's year, or the weeks in j's weekyear.
        if (i == 0) {
            return this.chronology.getDaysInMonthMax(j);
        }
        if (i == 1) {
            CalendarChronology calendar = this.chronology;
            return calendar.getDaysInYear(calendar.getYear(j));
        } else if (i != 2) {
            return super.getMaximumValue(j);
        } else {
            CalendarChronology calendar = this.chronology;
            return calendar.getWeeksInYear(calendar.getWeekyear(j));
        }
    }

    @Override
    public int getMaximumValue(PartialDate partial) {
        int i = this.fieldType;
        // Uses whichever of month, year and weekyear the partial supports: month plus year gives
        // the exact month length, month alone its maximum over years, and neither gives the
        // overall maximum. Week of weekyear defaults to 53.
        if (i == 0) {
            if (partial.isSupported(DateFieldType.monthOfYear())) {
                int i2 = partial.get(DateFieldType.monthOfYear());
                if (partial.isSupported(DateFieldType.year())) {
                    return this.chronology.getDaysInYearMonth(partial.get(DateFieldType.year()), i2);
                }
                return this.chronology.getDaysInMonthMax(i2);
            }
            return this.chronology.getDaysInMonthMax();
        } else if (i == 1) {
            if (partial.isSupported(DateFieldType.year())) {
                return this.chronology.getDaysInYear(partial.get(DateFieldType.year()));
            }
            return this.chronology.getDaysInYearMax();
        } else if (i != 2) {
            return super.getMaximumValue(partial);
        } else {
            if (partial.isSupported(DateFieldType.weekyear())) {
                return this.chronology.getWeeksInYear(partial.get(DateFieldType.weekyear()));
            }
            return 53;
        }
    }

    @Override
    public int getMaximumValue(PartialDate partial, int[] iArr) {
        int i = this.fieldType;
        if (i == 0) {
            // Makes the same choice as above, but the values come from iArr, read in parallel with
            // the partial's field order. With fields [year, monthOfYear] and values [2024, 2],
            // month is found at index 1 and year at index 0, giving getDaysInYearMonth(2024, 2).
            int i2 = 0;
            int size = partial.size();
            while (true) {
                if (i2 >= size) {
                    break;
                } else if (partial.getFieldType(i2) == DateFieldType.monthOfYear()) {
                    int i3 = iArr[i2];
                    int i4 = 0;
                    while (true) {
                        if (i4 >= size) {
                            break;
                        } else if (partial.getFieldType(i4) == DateFieldType.year()) {
                            return this.chronology.getDaysInYearMonth(iArr[i4], i3);
                        } else {
                            i4++;
                        }
                    }
                    return this.chronology.getDaysInMonthMax(i3);
                } else {
                    i2++;
                }
            }
            return this.chronology.getDaysInMonthMax();
        } else if (i == 1) {
            int size2 = partial.size();
            for (int i5 = 0; i5 < size2; i5++) {
                if (partial.getFieldType(i5) == DateFieldType.year()) {
                    return this.chronology.getDaysInYear(iArr[i5]);
                }
            }
            return this.chronology.getDaysInYearMax();
        } else if (i != 2) {
            return super.getMaximumValue(partial, iArr);
        } else {
            int size3 = partial.size();
            for (int i6 = 0; i6 < size3; i6++) {
                if (partial.getFieldType(i6) == DateFieldType.weekyear()) {
                    return this.chronology.getWeeksInYear(iArr[i6]);
                }
            }
            return 53;
        }
    }
}
