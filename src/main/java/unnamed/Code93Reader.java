/*
 * Decodes one row of a Code 93 barcode from a BitArray. decodeRow finds the '*' start pattern with
 * findAsteriskPattern, then reads one six-run pattern after another. patternToBits turns each into
 * bits, which are matched against CHARACTER_ENCODINGS to pick the ALPHABET symbol, until '*'
 * appears again. The two trailing check characters are then verified, stripped, and shift pairs
 * expanded by decodeExtended. The counters array and result buffer are instance state that each
 * call reuses and clears.
 */
package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Arrays;
import java.util.Map;

public final class Code93Reader extends BarcodeRowReader {
    /**
     * Position i here pairs with CHARACTER_ENCODINGS[i]; lowercase a to d are shift symbols
     * expanded by decodeExtended, and '*' at index 47 marks start and stop.
     */
    public static final char[] ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".toCharArray();
    public static final int ASTERISK_ENCODING;
    public static final int[] CHARACTER_ENCODINGS = new int[]{276, 328, 324, 322, 296, 292, 290, 336, 274, 266, 424, 420, 418, 404, 402, 394, 360, 356, 354, 308, 282, 344, 332, 326, 300, 278, 436, 434, 428, 422, 406, 410, 364, 358, 310, 314, 302, 468, 466, 458, 366, 374, 430, 294, 474, 470, 306, 350};
    /**
     * Widths of six consecutive runs, alternating bar and space and starting with a bar.
     */
    public final int[] counters;
    public final StringBuilder decodedContent;

    public Code93Reader() {
        this.decodedContent = new StringBuilder(20);
        this.counters = new int[6];
    }

    /**
     * Expands each shift letter a to d together with the letter after it into one character; any
     * other character is copied unchanged.
     */
    private static String decodeExtended(CharSequence encoded) throws FormatException {
        int length = encoded.length();
        StringBuilder decoded = new StringBuilder(length);
        int i = 0;

        while(i < length) {
            char c = encoded.charAt(i);
            if (c >= 'a' && c <= 'd') {
                // A shift as the last character has no partner and is rejected.
                if (i >= length - 1) {
                    throw FormatException.getFormatInstance();
                }

                ++i;
                char next = encoded.charAt(i);
                char decodedChar;
                switch(c) {
                    case 'a':
                        if (next < 'A' || next > 'Z') {
                            throw FormatException.getFormatInstance();
                        }

                        // For example, a followed by A gives char 1.
                        decodedChar = (char)(next - 64);
                        break;
                    case 'b':
                        if (next >= 'A' && next <= 'E') {
                            // For example, b then A gives 27, and b then F gives ';' (70 - 11 =
                            // 59).
                            decodedChar = (char)(next - 38);
                        } else if (next >= 'F' && next <= 'J') {
                            decodedChar = (char)(next - 11);
                        } else if (next >= 'K' && next <= 'O') {
                            decodedChar = (char)(next + 16);
                        } else if (next >= 'P' && next <= 'T') {
                            decodedChar = (char)(next + 43);
                        } else if (next == 'U') {
                            decodedChar = 0;
                        } else if (next == 'V') {
                            decodedChar = '@';
                        } else if (next == 'W') {
                            decodedChar = '`';
                        } else if (next >= 'X' && next <= 'Z') {
                            decodedChar = 127;
                        } else {
                            throw FormatException.getFormatInstance();
                        }
                        break;
                    case 'c':
                        if (next >= 'A' && next <= 'O') {
                            // For example, c then A gives '!' (65 - 32 = 33), and c then Z gives
                            // ':'.
                            decodedChar = (char)(next - 32);
                        } else {
                            if (next != 'Z') {
                                throw FormatException.getFormatInstance();
                            }

                            decodedChar = ':';
                        }
                        break;
                    case 'd':
                        if (next < 'A' || next > 'Z') {
                            throw FormatException.getFormatInstance();
                        }

                        // Maps to lowercase: d then A gives 'a'.
                        decodedChar = (char)(next + 32);
                        break;
                    default:
                        decodedChar = 0;
                }

                decoded.append(decodedChar);
                ++i;
            } else {
                decoded.append(c);
                ++i;
            }
        }

        return decoded.toString();
    }

    /**
     * Weights the characters from checkPosition-1 back to 0 by 1, 2, ... up to weightLimit, then
     * restarts at 1. The character at checkPosition must equal ALPHABET[sum mod 47]. Example: "AB"
     * with its check at position 2 sums 11*1 + 10*2 = 31, so the check must be 'V'.
     */
    public static void verifyChecksum(CharSequence content, int checkPosition, int weightLimit) throws ChecksumException {
        int sum = 0;
        int weight = 1;

        for(int i = checkPosition - 1; i >= 0; --i) {
            sum += "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(content.charAt(i)) * weight;
            if (++weight > weightLimit) {
                weight = 1;
            }
        }

        if (content.charAt(checkPosition) != ALPHABET[sum % 47]) {
            throw ChecksumException.getChecksumInstance();
        }
    }

    /**
     * Scales six run widths to a 9-module total, with bars becoming runs of 1 bits and spaces runs
     * of 0 bits. Widths {2,2,2,2,2,8} total 18 and scale to 1,1,1,1,1,4, giving 101010000 = 336.
     * Any width scaling to 0 or above 4 returns -1.
     */
    public static int patternToBits(int[] pattern) {
        int total = 0;

        for(int counter : pattern) {
            total += counter;
        }

        int len = 0;
        int count = pattern.length;

        for(int index = 0; index < count; ++index) {
            int scaledProportion = Math.round((float)pattern[index] * 9.0F / (float)total);
            if (scaledProportion <= 0 || scaledProportion > 4) {
                return -1;
            }

            if ((index & 1) == 0) {
                for(int i = 0; i < scaledProportion; ++i) {
                    len = len << 1 | 1;
                }
            } else {
                len <<= scaledProportion;
            }
        }

        return len;
    }

    // Scans the row for the start pattern and returns its start and end offsets.
    private int[] findAsteriskPattern(BitArray row) throws NotFoundException {
        int width = row.size;
        // Starts at the first set bit, so leading white is skipped and the first run counted is a
        // bar.
        int rowOffset = row.getNextSet(0);
        int[] counters = this.counters;
        Arrays.fill(counters, 0);
        int patternLength = counters.length;
        boolean isWhite = false;
        int counterPosition = 0;
        int patternStart = rowOffset;

        for(int i = rowOffset; i < width; ++i) {
            if (row.get(i) != isWhite) {
                counters[counterPosition]++;
            } else {
                if (counterPosition == patternLength - 1) {
                    if (patternToBits(counters) == ASTERISK_ENCODING) {
                        // The end offset is the first pixel after the sixth run.
                        return new int[]{patternStart, i};
                    }

                    // No match: drop the oldest bar and space, move patternStart past them and
                    // keep the four newer runs, so the window slides by one pair.
                    patternStart += counters[0] + counters[1];
                    int shifted = counterPosition - 1;
                    System.arraycopy(counters, 2, counters, 0, shifted);
                    counters[shifted] = 0;
                    counters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }

                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }

        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    public final Result decodeRow(int rowNumber, BitArray row, Map hints) throws ChecksumException, FormatException, NotFoundException {
        // Decoding begins at the first bar after the start pattern; the loop below ends only by
        // return or exception.
        int[] start = this.findAsteriskPattern(row);
        int nextStart = row.getNextSet(start[1]);
        int end = row.size;
        int[] counters = this.counters;
        Arrays.fill(counters, 0);
        StringBuilder result = this.decodedContent;
        result.setLength(0);

        while(true) {
            BarcodeRowReader.recordPattern(nextStart, row, counters);
            int pattern = patternToBits(counters);
            // A run outside 1 to 4 modules, or a pattern missing from the table, ends decoding
            // with NotFoundException.
            if (pattern < 0) {
                throw NotFoundException.getNotFoundInstance();
            }

            int charIndex = -1;
            for(int i = 0; i < CHARACTER_ENCODINGS.length; ++i) {
                if (CHARACTER_ENCODINGS[i] == pattern) {
                    charIndex = i;
                    break;
                }
            }

            if (charIndex < 0) {
                throw NotFoundException.getNotFoundInstance();
            }

            char decodedChar = ALPHABET[charIndex];
            result.append(decodedChar);
            int lastStart = nextStart;
            int patternEnd = nextStart;

            for(int counter : counters) {
                patternEnd += counter;
            }

            nextStart = row.getNextSet(patternEnd);
            if (decodedChar == '*') {
                result.deleteCharAt(result.length() - 1);
                int lastPatternSize = 0;

                for(int counter : counters) {
                    lastPatternSize += counter;
                }

                // Requires a bar to follow the stop pattern before the row end.
                if (nextStart != end && row.get(nextStart)) {
                    // At least the two check characters must be present.
                    if (result.length() < 2) {
                        throw NotFoundException.getNotFoundInstance();
                    }

                    // The first check weights the data up to 20; the second weights up to 15 and
                    // includes the first check character in its sum.
                    verifyChecksum(result, result.length() - 2, 20);
                    verifyChecksum(result, result.length() - 1, 15);
                    result.setLength(result.length() - 2);
                    String resultString = decodeExtended(result);
                    // The result points sit at the centre of the start pattern and the centre of
                    // the stop pattern on this row.
                    float left = (float)(start[1] + start[0]) / 2.0F;
                    float right = (float)lastPatternSize / 2.0F + (float)lastStart;
                    ResultPoint[] resultPoints = new ResultPoint[]{new ResultPoint(left, (float)rowNumber), new ResultPoint(right, (float)rowNumber)};
                    return new Result(resultString, null, resultPoints, BarcodeFormat.CODE_93);
                }

                throw NotFoundException.getNotFoundInstance();
            }
        }
    }

    static {
        // Runs after CHARACTER_ENCODINGS is set, because static initializers run in textual order;
        // entry 47 is the pattern of '*'.
        ASTERISK_ENCODING = CHARACTER_ENCODINGS[47];
    }
}
