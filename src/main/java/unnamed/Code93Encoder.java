/*
 * Turns text into a Code 93 barcode as an array of bar/space modules, where true is a bar. Each
 * character is first rewritten into the extended alphabet, using a shift letter a–d plus a base
 * character where needed. The result then becomes a start asterisk, one 9-module pattern per
 * character, two check characters, a stop asterisk and a final bar. appendPattern writes each
 * 9-bit pattern, and computeCheckDigit derives both check characters from the rewritten text.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;

public class Code93Encoder extends LinearCodeWriter {
    /**
     * Writes the low 9 bits of the pattern most-significant first, starting at index i. For
     * example, 256 sets only zArr[i], and every other slot becomes false.
     */
    public static void appendPattern(boolean[] zArr, int i, int i2) {
        for (int i3 = 0; i3 < 9; i3++) {
            zArr[i + i3] = ((1 << (8 - i3)) & i2) != 0;
        }
    }

    /**
     * Sums each character's alphabet index times a weight, starting at 1 on the rightmost
     * character and restarting at 1 after it passes i, then takes the result mod 47. For "AB" with
     * i=20: 'B' is 11×1 and 'A' is 10×2, so the sum is 31 and the result is 31.
     */
    public static int computeCheckDigit(int i, String str) {
        int i2 = 0;
        int i3 = 1;
        for (int length = str.length() - 1; length >= 0; length--) {
            i2 += "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(str.charAt(length)) * i3;
            i3++;
            if (i3 > i) {
                i3 = 1;
            }
        }
        return i2 % 47;
    }

    @Override
    public final boolean[] encodeContents(String str) {
        int length = str.length();
        StringBuilder sb = new StringBuilder(length << 1);
        // convert to the extended Code 93 character set
        for (int i = 0; i < length; i++) {
            char charAt2 = str.charAt(i);
            if (charAt2 == 0) {
                sb.append("bU");
            } else if (charAt2 <= 26) {
                sb.append('a');
                sb.append((char) (charAt2 + '@'));
            } else if (charAt2 <= 31) {
                sb.append('b');
                sb.append((char) (charAt2 + '&'));
            } else if (charAt2 == ' ' || charAt2 == '$' || charAt2 == '%' || charAt2 == '+') {
                sb.append(charAt2);
            } else if (charAt2 <= ',') {
                sb.append('c');
                sb.append((char) (charAt2 + ' '));
            } else if (charAt2 <= '9') {
                sb.append(charAt2);
            } else if (charAt2 == ':') {
                sb.append("cZ");
            } else if (charAt2 <= '?') {
                sb.append('b');
                sb.append((char) (charAt2 + 11));
            } else if (charAt2 == '@') {
                sb.append("bV");
            } else if (charAt2 <= 'Z') {
                sb.append(charAt2);
            } else if (charAt2 <= '_') {
                sb.append('b');
                sb.append((char) (charAt2 - 16));
            } else if (charAt2 == '`') {
                sb.append("bW");
            } else if (charAt2 <= 'z') {
                sb.append('d');
                sb.append((char) (charAt2 - ' '));
            } else if (charAt2 > 127) {
                throw new IllegalArgumentException("Requested content contains a non-encodable character: '" + charAt2 + "'");
            } else {
                sb.append('b');
                sb.append((char) (charAt2 - '+'));
            }
        }
        // Every branch above emits only characters found in the alphabet string, so the indexOf
        // lookups below never return -1.
        String sb2 = sb.toString();
        int length2 = sb2.length();
        // Exactly 80 extended characters is still accepted; the limit applies after shift letters
        // are added.
        if (length2 > 80) {
            throw new IllegalArgumentException("Requested contents should be less than 80 digits long after converting to extended encoding, but got ".concat(String.valueOf(length2)));
        }
        int length3 = sb2.length() + 4;
        int pos = 9;
        // Leaves room for the start pattern, n characters, two check characters and the stop
        // pattern at 9 modules each, plus one final bar. Two extended characters give 6×9+1 = 55
        // modules.
        boolean[] zArr = new boolean[length3 * 9 + 1];
        appendPattern(zArr, 0, Code93Tables.ASTERISK_ENCODING);
        for (int i2 = 0; i2 < length2; i2++) {
            int indexOf = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(sb2.charAt(i2));
            appendPattern(zArr, pos, Code93Tables.CHARACTER_ENCODINGS[indexOf]);
            pos += 9;
        }
        // The first check character uses weights cycling up to 20 over the text alone.
        int computeCheckDigit = computeCheckDigit(20, sb2);
        int[] iArr = Code93Tables.CHARACTER_ENCODINGS;
        appendPattern(zArr, pos, iArr[computeCheckDigit]);
        // The second check character uses weights up to 15 over the text with the first check
        // character appended, so it must be computed after the first.
        appendPattern(zArr, pos + 9, iArr[computeCheckDigit(15, StringBuilders.of(sb2).append("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".charAt(computeCheckDigit)).toString())]);
        appendPattern(zArr, pos + 18, Code93Tables.ASTERISK_ENCODING);
        // pos+27 is the last slot, because pos has passed the start pattern and all characters.
        // With 2 characters, pos is 27 and this sets index 54.
        zArr[pos + 27] = true;
        return zArr;
    }

    @Override
    public final Collection supportedFormats() {
        return Collections.singleton(BarcodeType.CODE_93);
    }
}
