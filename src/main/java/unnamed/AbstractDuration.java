/*
 * Gives equality, hashing, ordering, comparison helpers and "PT…S" text for durations, all built
 * on the subclass's getMillis alone. Two durations compare and match purely by millisecond length.
 * A null argument to isEqual, isLongerThan or isShorterThan counts as Duration.ZERO.
 */
package unnamed;

import java.io.IOException;

import org.joda.convert.ToString;

public abstract class AbstractDuration implements ReadableDuration {
    @Override
    public int compareTo(Object obj) {
        // The Object overload casts blindly, so passing anything that is not a ReadableDuration
        // throws ClassCastException.
        return compareTo((ReadableDuration) obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ReadableDuration) {
            // Only the lengths are compared, so durations of different classes with the same
            // millisecond count are equal.
            return getMillis() == ((ReadableDuration) obj).getMillis();
        }
        return false;
    }

    @Override
    public int hashCode() {
        long millis = getMillis();
        // The high and low 32 bits are XOR-folded, the same mixing Long.hashCode uses.
        return (int) (millis ^ (millis >>> 32));
    }

    public boolean isEqual(ReadableDuration readableDuration) {
        return compareTo(readableDuration == null ? Duration.ZERO : readableDuration) == 0;
    }

    public boolean isLongerThan(ReadableDuration readableDuration) {
        return compareTo(readableDuration == null ? Duration.ZERO : readableDuration) > 0;
    }

    public boolean isShorterThan(ReadableDuration readableDuration) {
        return compareTo(readableDuration == null ? Duration.ZERO : readableDuration) < 0;
    }

    public Duration toDuration() {
        return new Duration(getMillis());
    }

    public Period toPeriod() {
        return new Period(getMillis());
    }

    @Override
    @ToString
    public String toString() {
        long millis = getMillis();
        StringBuffer buffer = new StringBuffer();
        buffer.append("PT");
        boolean negative = millis < 0L;
        int marker = NumberAppender.marker;
        int intMillis = (int) millis;
        try {
            // Values that fit in an int take the int path; larger ones use Long.toString. The
            // empty catch exists only because Appendable.append declares IOException.
            if (intMillis == millis) {
                NumberAppender.appendInt(buffer, intMillis);
            } else {
                ((Appendable) buffer).append(Long.toString(millis));
            }
        } catch (IOException e) {}
        // pad with zeros so at least one digit stays before the seconds separator
        while (buffer.length() < (negative ? 7 : 6)) {
            // The digits are assumed decimal. For 5 ms, "PT5" is padded at index 2 to "PT0005" and
            // later becomes "PT0.005S". For -5 ms, the padding goes after the minus sign:
            // "PT-0005" becomes "PT-0.005S".
            buffer.insert(negative ? 3 : 2, "0");
        }
        // Whole seconds drop the three millisecond digits, so 3000 ms gives "PT3000", then "PT3S".
        // Other values get a point three digits from the end, so 1500 ms gives "PT1.500S".
        if (millis / 1000L * 1000L == millis) {
            buffer.setLength(buffer.length() - 3);
        } else {
            buffer.insert(buffer.length() - 3, ".");
        }
        return buffer.append('S').toString();
    }

    public int compareTo(ReadableDuration readableDuration) {
        long millis = getMillis();
        long otherMillis = readableDuration.getMillis();
        // Explicit comparisons avoid the overflow that subtracting two longs could cause.
        if (millis < otherMillis) {
            return -1;
        }
        if (millis > otherMillis) {
            return 1;
        }
        return 0;
    }
}
