/*
 * Wraps a base printer/parser and appends a fixed suffix text: printing writes the base and then
 * the suffix, length estimates add the suffix length, and parsing or searching matches the base
 * and then the suffix. A negative result is the bitwise complement of a position and marks
 * failure.
 */
package unnamed;

import java.util.HashSet;

public final class SuffixedFormatter extends PrinterParser {
    public final PrinterParser base;
    public final SuffixParser suffix;
    public final String[] suffixedValues;

    public SuffixedFormatter(PrinterParser base, SuffixParser suffix) {
        this.base = base;
        this.suffix = suffix;
        // The set drops duplicate suffixed strings, and the array order follows the HashSet rather
        // than the base order.
        HashSet set = new HashSet();
        String[] mainValues = base.getParsedValues();
        for (String prefix : mainValues) {
            set.add(prefix + this.suffix.text);
        }
        this.suffixedValues = (String[]) set.toArray(new String[set.size()]);
    }

    @Override // unnamed.PrinterParser
    public final int estimatePrintedLength(int maxLength) {
        return this.base.estimatePrintedLength(maxLength) + this.suffix.text.length();
    }

    @Override // unnamed.PrinterParser
    public final void printTo(StringBuffer buf, int maxLength) {
        this.base.printTo(buf, maxLength);
        buf.append(this.suffix.text);
    }

    @Override // unnamed.PrinterParser
    public final String[] getParsedValues() {
        // Returns a copy, so callers cannot change the stored array.
        return (String[]) this.suffixedValues.clone();
    }

    @Override // unnamed.PrinterParser
    public final int parseInto(String text, int position) {
        int newPosBase = this.base.parseInto(text, position);
        if (newPosBase >= 0) {
            int newPosSuffix = this.suffix.parseInto(text, newPosBase);
            // checkSuffix gets the length of a further parse of this formatter right after the
            // suffix, plus the start position; if it accepts, the parse fails as ~position, so
            // position 3 gives -4.
            if (newPosSuffix >= 0 && checkSuffix(parseInto(text, newPosSuffix) - newPosSuffix, position, text)) {
                return ~position;
            }
            return newPosSuffix;
        }
        return newPosBase;
    }

    @Override // unnamed.PrinterParser
    public final int indexOf(int textIndex, String text) {
        SuffixParser suffix;
        PrinterParser base = this.base;
        int first = base.indexOf(textIndex, text);
        if (first >= 0) {
            int parsePos = base.parseInto(text, first);
            suffix = this.suffix;
            int second = suffix.indexOf(parsePos, text);
            if (second >= 0 && checkSuffix(suffix.parseInto(text, second) - first, textIndex, text)) {
                return ~textIndex;
            }
            if (first > 0) {
                return first;
            }
            return second;
        }
        return ~textIndex;
    }
}
