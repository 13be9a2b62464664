/*
 * Android input filter that drops each inserted character that does not match a pattern on its own
 * and returns the kept characters as the replacement text.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public final class PatternInputFilter implements InputFilter {
    public StringBuilder buffer;
    public Pattern pattern;

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int i, int i2) {
        // buffer and pattern must be set before use. The shared buffer is cleared on each call so
        // earlier output never carries over.
        StringBuilder sb = this.buffer;
        sb.setLength(0);
        // Keep only the single characters that match the pattern
        for (int i3 = start; i3 < end; i3++) {
            CharSequence subSequence = source.subSequence(i3, i3 + 1);
            // matches() needs the whole one-character sequence to match; with pattern [0-9], the
            // input "a5" yields "5".
            if (this.pattern.matcher(subSequence).matches()) {
                sb.append(subSequence);
            }
        }
        return sb.toString();
    }
}
