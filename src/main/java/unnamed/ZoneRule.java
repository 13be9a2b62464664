/*
 * Pairs an annual transition spec with a name and a save offset, and finds the transitions it
 * produces around an instant. Both search methods shift the UTC instant by an offset chosen from
 * the rule's kind, place the transition in the current year, step one year if it lands on the
 * wrong side, then shift back. write emits the fields in the same order read consumes them.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Annual transition rule with a name and a save offset.
 */
public final class ZoneRule {
    public final ZoneRuleSpec rule;
    public final String name;
    public final int offset;
    public ZoneRule(ZoneRuleSpec rule, String name, int offset) {
        this.rule = rule;
        this.name = name;
        this.offset = offset;
    }

    /**
     * Reads a zone rule from the given DataInput.
     */
    public static ZoneRule read(DataInput in) throws IOException {
        // dayOfWeek is read as a signed byte so negative values round-trip, the other small fields
        // as unsigned bytes; millisOfDay and offset use ZoneIo's variable-length encoding.
        return new ZoneRule(new ZoneRuleSpec((char) in.readUnsignedByte(),
                                      in.readUnsignedByte(),
                                      in.readByte(),
                                      in.readUnsignedByte(),
                                      in.readBoolean(),
                                      (int) ZoneIo.readVarLong(in)),
                     in.readUTF(),
                     (int) ZoneIo.readVarLong(in));
    }

    /**
     * Returns the first transition after the given instant.
     *
     * @param millis instant in milliseconds
     * @param offset offset used for rules of kind 'w' and 's'
     * @param dstSavings added to the offset for rules of kind 'w'
     */
    public final long nextOccurrence(long millis, int offset, int dstSavings) {
        ZoneRuleSpec rule = this.rule;

        // Kind 'w' shifts by offset plus dstSavings, 's' by offset alone, and any other kind not
        // at all. Example: 'w' with offset 3,600,000 and dstSavings 3,600,000 shifts millis by
        // 7,200,000.
        if (rule.kind == 'w') {
            offset += dstSavings;
        } else if (rule.kind != 's') {
            offset = 0;
        }

        millis += offset;
        Chronology chrono = Chronology.getInstanceUTC();
        // Moves to the rule's month in the same year, then clears the time of day before adding
        // millisOfDay, so the time lands exactly on millisOfDay.
        long newMillis = chrono.monthOfYear().set(millis, rule.month);
        newMillis = chrono.millisOfDay().set(newMillis, 0);
        newMillis = chrono.millisOfDay().add(newMillis, rule.millisOfDay);
        newMillis = rule.dayOfMonthAt(chrono, newMillis);

        // The candidate must be strictly after millis; an equal instant is pushed to the next
        // year.
        if (rule.dayMode == 0) {
            if (newMillis <= millis) {
                newMillis = rule.dayOfMonthAt(chrono, chrono.year().add(newMillis, 1));
            }
        } else {
            newMillis = rule.adjustForMode(chrono, newMillis);
            if (newMillis <= millis) {
                // After the year step the month and day are recomputed, because adjustForMode ran
                // on the earlier year's date.
                newMillis = chrono.year().add(newMillis, 1);
                newMillis = chrono.monthOfYear().set(newMillis, rule.month);
                newMillis = rule.dayOfMonthAt(chrono, newMillis);
                newMillis = rule.adjustForMode(chrono, newMillis);
            }
        }

        // Subtracting the same shift turns the result back into UTC.
        return newMillis - offset;
    }

    /**
     * Returns the last transition before the given instant.
     */
    public final long previousOccurrence(long millis, int offset, int dstSavings) {
        ZoneRuleSpec rule = this.rule;

        if (rule.kind == 'w') {
            offset += dstSavings;
        } else if (rule.kind != 's') {
            offset = 0;
        }

        millis += offset;
        Chronology chrono = Chronology.getInstanceUTC();
        long newMillis = chrono.monthOfYear().set(millis, rule.month);
        newMillis = chrono.millisOfDay().set(newMillis, 0);
        newMillis = chrono.millisOfDay().add(newMillis, rule.millisOfDay);
        // Mirrors nextOccurrence but places the day with dayOfWeekAt, requires a result strictly
        // before millis, and steps back one year instead of forward.
        newMillis = rule.dayOfWeekAt(chrono, newMillis);

        if (rule.dayMode == 0) {
            if (newMillis >= millis) {
                newMillis = rule.dayOfWeekAt(chrono, chrono.year().add(newMillis, -1));
            }
        } else {
            newMillis = rule.adjustForMode(chrono, newMillis);
            if (newMillis >= millis) {
                newMillis = chrono.year().add(newMillis, -1);
                newMillis = chrono.monthOfYear().set(newMillis, rule.month);
                newMillis = rule.dayOfWeekAt(chrono, newMillis);
                newMillis = rule.adjustForMode(chrono, newMillis);
            }
        }

        return newMillis - offset;
    }

    public final ZoneRule asSummer() {
        // Interning lets equal summer names share one String instance.
        return new ZoneRule(rule, (name + "-Summer").intern(), offset);
    }

    public final void write(DataOutput output) throws IOException {
        ZoneRuleSpec rule = this.rule;
        // kind is a char, but writeByte keeps only its low 8 bits, which read restores through
        // readUnsignedByte.
        output.writeByte(rule.kind);
        output.writeByte(rule.month);
        output.writeByte(rule.dayOfWeek);
        output.writeByte(rule.dayMode);
        output.writeBoolean(rule.advance);
        ZoneIo.writeVarLong(output, rule.millisOfDay);
        output.writeUTF(name);
        ZoneIo.writeVarLong(output, offset);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof ZoneRule) {
            ZoneRule other = ((ZoneRule) obj);
            return offset == other.offset &&
                name.equals(other.name) &&
                rule.equals(other.rule);
        }

        return false;
    }

    @Override
    public final String toString() {
        return rule + " named " + name + "" + offset;
    }
}
