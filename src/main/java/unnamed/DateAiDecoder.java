/*
 * Decodes an 84-bit BitSequence into labelled text with parenthesised prefixes. decode first
 * appends a compressed GTIN and weight through inherited helpers. It then reads a 16-bit number at
 * bit 68 and, unless that number equals 38400, appends dateAiLabel in parentheses followed by a
 * year, month and day derived from it. The two overrides split a combined position value into a
 * prefixed code and a five-digit remainder.
 */
package unnamed;

import com.google.zxing.NotFoundException;

/**
 * Decoded information decoder.
 */
public final class DateAiDecoder extends AbstractDecoder {

    public final String dateAiLabel;
    public final String aiPrefix;

    public DateAiDecoder(BitSequence information, String aiPrefix, String dateAiLabel) {
        super(information);
        this.dateAiLabel = dateAiLabel;
        this.aiPrefix = aiPrefix;
    }

    @Override
    public final String decode() throws NotFoundException {
        // Any other bit count is rejected with NotFoundException before anything is appended.
        if (((BitSequence) source).size != 84) {
            throw NotFoundException.getNotFoundInstance();
        }

        StringBuilder buf = new StringBuilder();

        appendCompressedGtin(buf, 8);

        appendCompressedWeight(buf, 48, 20);

        int lastAdd = 68;

        // The 16 bits starting at position 68 are read from the bits held by the PrecomputedPoint
        // target.
        int numericDate = PrecomputedPoint.extractValue(lastAdd, 16, (BitSequence) ((PrecomputedPoint) target).bits);
        // When the value equals 38400 the date part is skipped, and the result holds only the GTIN
        // and weight text.
        if (numericDate != 38400) {
            buf.append('(');
            buf.append(dateAiLabel);
            buf.append(')');

            // The value splits as day = n mod 32, month = (n / 32) mod 12 + 1 and year = n / 384;
            // for n = 1234 that gives day 18, month 3 and year 3, appended as "030318".
            int day = numericDate % 32;
            numericDate /= 32;
            int month = numericDate % 12 + 1;
            int year = numericDate / 12;

            // Each part is zero-padded to at least two digits; a year above 99 is written with all
            // its digits.
            if (year / 10 == 0) {
                buf.append('0');
            }
            buf.append(year);
            if (month / 10 == 0) {
                buf.append('0');
            }
            buf.append(month);
            if (day / 10 == 0) {
                buf.append('0');
            }
            buf.append(day);
        }

        return buf.toString();
    }

    /**
     * Appends "(", aiPrefix, the digits above the lowest five and ")"; for 312345 it appends
     * aiPrefix followed by 3.
     */
    @Override
    public final void appendWeightCode(StringBuilder buf, int currentPos) {
        buf.append('(');
        buf.append(aiPrefix);
        buf.append(currentPos / 100000);
        buf.append(')');
    }

    /**
     * Returns the lowest five decimal digits, so 312345 gives 12345.
     */
    @Override
    public final int checkWeight(int currentPos) {
        return currentPos % 100000;
    }
}
