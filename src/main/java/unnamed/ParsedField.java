/*
 * Holds one parsed value for a date-time field, as a number or as locale text, applies it to an
 * instant, and sorts fields by range duration, then by duration.
 */
package unnamed;

import java.util.Locale;

public final class ParsedField implements Comparable {
    public DateTimeField iField;
    public int iValue;
    public String iText;
    public Locale iLocale;

    public final long mutateDateTime(long instant, boolean roundFloor) {
        long instant2;
        String str = this.iText;
        // Text, when present, takes precedence and iValue is ignored.
        if (str == null) {
            instant2 = this.iField.setExtended(instant, this.iValue);
        } else {
            instant2 = this.iField.set(instant, str, this.iLocale);
        }
        if (roundFloor) {
            instant2 = this.iField.roundFloor(instant2);
        }
        return instant2;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // Anything other than a ParsedField throws ClassCastException; a tie on range duration
        // falls back to the duration fields.
        DateTimeField dateTimeField = ((ParsedField) obj).iField;
        int compare = FieldComparator.compare(this.iField.getRangeDurationField(), dateTimeField.getRangeDurationField());
        if (compare == 0) {
            return FieldComparator.compare(this.iField.getDurationField(), dateTimeField.getDurationField());
        }
        return compare;
    }
}
