/*
 * Number backed by its original text: each conversion parses the stored string again, so malformed
 * text throws NumberFormatException only when converted, and toString returns the text unchanged.
 */
package unnamed;

public final class ParsedStringNumber extends ParsedNumberBase {
    @Override
    public final float floatValue() {
        return Float.parseFloat(this.value);
    }

    @Override
    public final int intValue() {
        // Integer.parseInt rejects decimals, so text such as 1.5 fails here even though floatValue
        // accepts it.
        return Integer.parseInt(this.value);
    }

    @Override
    public final String toString() {
        return this.value;
    }

    public ParsedStringNumber(String str, ValueParser.Options options) {
        super(str, options);
    }
}
